/*
 * Fills a product detail screen from a ProductDetail and routes taps on it to other screens. The
 * constructor finds the views and creates the photo pager with no photos, so content appears only
 * after updateDetail, which stores the new detail, passes photo URLs to the pager and then writes
 * the text fields. The stored detail is shared state: onClick reads it to build the bundles for
 * the gym, map, coach, phone and order screens. The host forwards its onStart, onStop and
 * onDestroy so the pager's automatic scrolling follows the screen's lifecycle.
 */
package com.fendedex.fit.model;

import com.fendedex.fit.util.FitnessAPI;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fendedex.fit.R;
import com.fendedex.fit.data.Coach;
import com.fendedex.fit.data.ProductDetail;
import com.fendedex.fit.ui.ActivityUtil;
import com.fendedex.fit.util.StringUtils;

import java.util.List;

public class ProductDetailHandler implements OnClickListener {
	/**
	 * Last detail given to the constructor or to updateDetail; every click branch checks it for
	 * null before use.
	 */
	private ProductDetail productDetail;

	private Context context;
	/******** UI *********/
	private GymViewPager viewPager;
	private TextView priceView;
	private TextView detailButton;
	private TextView nameView;
	private LinearLayout gymLayout;
	private TextView gymNameView;
	private LinearLayout addressLayout;
	private TextView addressView;
	private TextView validDateView;
	private TextView bespeakFlagView;
	private TextView descriptionView;
	private ImageView telephoneIcon;
	private LinearLayout coachLayout;
	private TextView coachNameView;
	private TextView coachSexIcon;
	private TextView coachAgeView;
	private TextView coachHeightView;
	private TextView coachWeightView;
	private TextView coachExtraView;
	private View coachDivider;
	
	private TextView unusedView;

	public ProductDetailHandler(Context context, View rootView, ProductDetail productDetail) {
		this.context = context;
		this.productDetail = productDetail;
		setup(rootView, productDetail);
	}

	private void initViews(View rootView) {
		gymLayout = (LinearLayout) rootView.findViewById(R.id.gym_info_layout);
		gymNameView = (TextView) rootView.findViewById(R.id.gym_name);
		addressLayout = (LinearLayout) rootView.findViewById(R.id.gym_adress_info_layout);
		addressView = (TextView) rootView.findViewById(R.id.gym_adress);
		priceView = (TextView) rootView.findViewById(R.id.course_price);
		detailButton = (TextView) rootView.findViewById(R.id.show_pay_list_button);
		nameView = (TextView) rootView.findViewById(R.id.course_name);
		telephoneIcon = (ImageView) rootView.findViewById(R.id.gym_telephone_icon);
		coachLayout = (LinearLayout) rootView.findViewById(R.id.coach_layout);
		coachNameView = (TextView) rootView.findViewById(R.id.coach_name);
		coachSexIcon = (TextView) rootView.findViewById(R.id.sex_bg);
		coachAgeView = (TextView) rootView.findViewById(R.id.coach_age);
		coachHeightView = (TextView) rootView.findViewById(R.id.coach_height);
		coachWeightView = (TextView) rootView.findViewById(R.id.coach_weight);
		coachExtraView = (TextView) rootView.findViewById(R.id.coach_extra_info);
		coachDivider = rootView.findViewById(R.id.divider_coach);
		validDateView = (TextView) rootView.findViewById(R.id.valid_date);
		bespeakFlagView = (TextView) rootView.findViewById(R.id.bespeak_flag);
		unusedView = (TextView) rootView.findViewById(R.id.unused_times);
		descriptionView = (TextView) rootView.findViewById(R.id.cards_description);
		
		gymLayout.setOnClickListener(this);
		addressLayout.setOnClickListener(this);
		telephoneIcon.setOnClickListener(this);
		coachLayout.setOnClickListener(this);
		detailButton.setOnClickListener(this);
	}

	/**
	 * Creates the pager before looking up the other views. The product argument is not read here,
	 * so the screen stays empty until updateDetail runs.
	 */
	private void setup(View rootView, ProductDetail productDetail) {
		initImagePager(rootView, null);
		initViews(rootView);
	}

	/**
	 * A null photos array creates the pager with nothing to show; bindPhotos supplies the URLs
	 * later through setPhotos.
	 */
	private void initImagePager(View rootView, String[] photos) {
		viewPager = new GymViewPager(context, rootView, photos);
	}

	/**
	 * Writes the detail's fields into the views. A null detail leaves every view as it was.
	 */
	private void bindDetail(ProductDetail productDetail) {
		if (productDetail != null) {
			// The price text is the yen sign followed by the real price as returned by
			// StringUtils.removeDecimal.
			priceView.setText("￥" + StringUtils.removeDecimal(productDetail.getRealPrice()));
			nameView.setText(String.valueOf(productDetail.getName()));
			gymNameView.setText(String.valueOf(productDetail.getGymName()));
			addressView.setText(productDetail.getGymAddress());
			// The coach block and its divider are shown only when a coach exists and has a
			// non-empty name. Otherwise both are set to GONE so they take no space.
			if (productDetail.getCoach() != null && !TextUtils.isEmpty(productDetail.getCoach().getCoachName())) {
				coachLayout.setVisibility(View.VISIBLE);
				coachDivider.setVisibility(View.VISIBLE);
				Coach coach = productDetail.getCoach();
				// Only the value "1" picks the male drawable; any other value, null included,
				// picks the female one.
				coachSexIcon.setBackgroundResource("1".equals(coach.getCoachSex()) ? R.drawable.male : R.drawable.female);
				coachNameView.setText(String.valueOf(coach.getCoachName()));
				// Each coach metric is blank when empty and otherwise gets its unit appended, so
				// height "180" shows as "180cm/" and weight "70" as "70KG".
				coachAgeView.setText(TextUtils.isEmpty(coach.getCoachAge()) ? "" : coach.getCoachAge() + "岁");
				coachHeightView.setText(TextUtils.isEmpty(coach.getCoachHeight()) ? "" : coach.getCoachHeight() + "cm/");
				coachWeightView.setText(TextUtils.isEmpty(coach.getCoachWeight()) ? "" : coach.getCoachWeight() + "KG");				
			} else {
				coachLayout.setVisibility(View.GONE);
				coachDivider.setVisibility(View.GONE);
			}
			validDateView.setText(String.valueOf(productDetail.getValidDate()));
			bespeakFlagView.setText(String.valueOf(productDetail.getBespeakFlag()));
			descriptionView.setText(String.valueOf(productDetail.getDescrition()));
		}
	}

	/**
	 * Builds each photo URL by putting FitnessAPI.HOST_URL in front of the relative path, so
	 * "/a.jpg" becomes HOST_URL + "/a.jpg". A null list leaves the pager's photos unchanged, while
	 * an empty list passes an empty array.
	 */
	private void bindPhotos(ProductDetail productDetail) {
		if (productDetail != null && productDetail.getPhotoList() != null) {
			List<ProductDetail.Photo> photoList = productDetail.getPhotoList();
			String[] photos = new String[photoList.size()];
			for (int i=0; i<photos.length; i++) {
				photos[i] = FitnessAPI.HOST_URL + photoList.get(i).getPhoto();
			}
			viewPager.setPhotos(photos);
		}
	}

	public void onStart() {
		if (viewPager != null) {
			viewPager.startAutoScroll();
		}
	}

	/**
	 * Photos are bound before text. Both steps accept a null detail, and a null detail also
	 * replaces the stored one, so later clicks do nothing.
	 */
	public void updateDetail(ProductDetail productDetail) {
		this.productDetail = productDetail;
		bindPhotos(productDetail);
		bindDetail(productDetail);
	}

	public void onStop() {
		if (viewPager != null) {
			viewPager.stopAutoScroll();
		}
	}

	public void onDestroy() {
		if (viewPager != null) {
			viewPager.lockScroll();
		}
	}

	@Override
	public void onClick(View v) {
		// Each case matches one of the five views given this listener in initViews; any other id
		// falls through to default.
		switch (v.getId()) {
			case R.id.gym_info_layout:
				if (productDetail != null) {
					Bundle bundle = new Bundle();
					// StringUtils is given 0 as the fallback for the gym id and 0d for both
					// coordinates.
					bundle.putInt("gymId", StringUtils.strToInt(productDetail.getGymId(), 0));
					bundle.putString("description", productDetail.getDescrition());
					bundle.putDouble("desLat", StringUtils.strToDouble(productDetail.getGymLatitude(), 0d));
					bundle.putDouble("desLng", StringUtils.strToDouble(productDetail.getGymLongitude(), 0d));
					ActivityUtil.openGymDetail(context, bundle);
				}
				break;
			case R.id.gym_adress_info_layout:
				if (productDetail != null) {
					Bundle bundle = new Bundle();
					bundle.putDouble("desLat", StringUtils.strToDouble(productDetail.getGymLatitude(), 0d));
					bundle.putDouble("desLng", StringUtils.strToDouble(productDetail.getGymLongitude(), 0d));
					// The map label puts the gym name and the address on two lines, for example
					// "Gym A\nMain St".
					bundle.putString("desStr", productDetail.getGymName() + "\n" + productDetail.getGymAddress());
					ActivityUtil.openGymMap(context, bundle);
				}
				break;
			case R.id.coach_layout:
				// Needs both a detail and a coach; only the coach id is passed on.
				if (productDetail != null && productDetail.getCoach() != null) {
					ActivityUtil.openCoachDetail(context, productDetail.getCoach().getCoachId());
				}
				break;
			case R.id.gym_telephone_icon:
				// The phone icon dials only when the telephone number is non-empty.
				if (productDetail != null && !TextUtils.isEmpty(productDetail.getGymTelephone())) {
					ActivityUtil.callPhone(context, productDetail.getGymTelephone());
				}
				break;
			case R.id.show_pay_list_button:
				if (productDetail != null) {
					Bundle bundle = new Bundle();
					// The whole detail goes to the order screen as a Serializable extra under the
					// key productDetail.
					bundle.putSerializable("productDetail", productDetail);
					ActivityUtil.openOrderResure(context, bundle);
				}
				break;
			default:
				break;
		}
	}
}
