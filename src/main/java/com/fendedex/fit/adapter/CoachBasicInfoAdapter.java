/*
 * Shows a coach's basic profile as a list whose rows are described by BasicInfoTitle entries; each
 * entry gives the row layout, the row type, the sub-view ids to fill and the title text. bindView
 * picks a binder by type. Text rows pair a title with a profile value chosen by row position,
 * divider rows become a blank grey strip, and the avatar row loads a square, rounded photo. Row
 * heights are set through DeviceInfo from fixed factors.
 */
package com.fendedex.fit.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fendedex.fit.R;
import com.fendedex.fit.data.BasicInfoTitle;
import com.fendedex.fit.data.CoachDetailInfo;
import com.fendedex.fit.model.ImageLoader;
import com.fendedex.fit.util.DeviceInfo;
import com.fendedex.fit.util.ImageUtil;

import java.util.List;

@SuppressLint("ResourceAsColor")
public class CoachBasicInfoAdapter extends CustomBaseAdapter {

	/**
	 * These are the mType values and also the view type ids, so each must stay below
	 * getViewTypeCount, which is 3.
	 */
	public static final int TYPE_TEXT = 0;
	public static final int TYPE_DIVIDER = 1;
	public static final int TYPE_AVATAR = 2;

	private List<BasicInfoTitle> titles;
	CoachDetailInfo coachDetail;
	private ImageLoader imageLoader;
	private ImageUtil imageUtil;

	public CoachBasicInfoAdapter(Context context, List<BasicInfoTitle> titles, CoachDetailInfo coachDetail) {
		super(context);
		this.titles = titles;
		this.coachDetail = coachDetail;
		this.imageLoader = ImageLoader.getInstance(this.context);
	}

	/**
	 * A null bitmap leaves the view unchanged; otherwise the bitmap is shown with its corners
	 * rounded by 25.
	 */
	void setAvatarBitmap(ImageView view, Bitmap bitmap) {
		if (bitmap != null) {
			view.setImageBitmap(ImageUtil.getRoundCornerBitmap(bitmap, 25));
		}
	}
	
	/**
	 * Row positions: 2 name, 3 sex, 4 age, 5 area. Other positions leave the text
	 * unchanged, so the title list order must match these positions.
	 */
	private void setBasicText(TextView view, int position) {
		
		switch (position) {
		case 2: 
			view.setText(coachDetail.getName());
			break;
		case 3: 
			// Sex code 1 shows 男 (male), 2 shows 女 (female), and any other value shows 未设置 (not
			// set).
			if(1 == coachDetail.getSex()) {
				view.setText("男");
			} else if(2 == coachDetail.getSex()) {
				view.setText("女");
			} else {
				view.setText("未设置");
			}
			break;
		case 4: 
			// Appending an empty string turns the age into text.
			view.setText(coachDetail.getAge() + "");
			break;
		case 5:
			view.setText(coachDetail.getArea());  
			break;
		default:
			break;
		}
	}

	/**
	 * Every listed sub id is cast to TextView; ids other than title and sub_title are looked up
	 * but left as they are.
	 */
	private void bindTextRows(ViewHolder holder, View view, List<Integer> sub_Ids, int position) {
		for (int i : sub_Ids) {
			TextView tv = (TextView) holder.findView(view, i);
			switch (i) {
			case R.id.title:
				tv.setText(titles.get(position).mTitle);
				tv.setTextColor(context.getResources().getColor(R.color.hei_000000));
				tv.setHeight(DeviceInfo.reqLenBaseHeight(context, 0.08f));
				break;
			case R.id.sub_title:
				setBasicText(tv, position);
				break;
			}
		}
	}

	private void bindDividerRow(ViewHolder holder, View view, List<Integer> sub_Ids, int position) {
		// Only the first sub id is used, so the list must not be empty.
		TextView tv = (TextView) holder.findView(view, sub_Ids.get(0));
		tv.setBackgroundColor(context.getResources().getColor(R.color.bai_e1e1e2));
		tv.setText("");
		tv.setHeight(DeviceInfo.reqLenBaseHeight(context, 0.04f));
	}

	private void bindAvatarRow(ViewHolder holder, View view, List<Integer> sub_Ids, int position) {
		// The arrow is hidden on the avatar row; it is found directly, not through the holder.
		TextView tv = (TextView) view.findViewById(R.id.arrow_tv);
		tv.setVisibility(View.GONE);
		for (int i : sub_Ids) {
			switch (i) {
			case R.id.title:
				TextView textView = (TextView) holder.findView(view, i);
				textView.setText(titles.get(position).mTitle);
				textView.setHeight(DeviceInfo.reqLenBaseHeight(context, 0.12f));
				break;
			case R.id.headImg:
				ImageView iv = (ImageView) holder.findView(view, i);
				int height = DeviceInfo.reqLenBaseHeight(context, 0.1f);
				iv.setLayoutParams(new LinearLayout.LayoutParams(height, height));
				// The callback keeps this ImageView, so a load that finishes later can fill it.
				CoachImageLoadListener avatarLoadCallback = new CoachImageLoadListener(this, iv);
				setAvatarBitmap(iv, imageLoader.loadSizedImage(coachDetail.getavatar(), avatarLoadCallback, height, height));
				iv.setOnClickListener(new AvatarClickListener(this));
				break;
			}
		}
	}

	@Override
	public int getCount() {
		return titles != null ? titles.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return titles.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getLayoutId(int position) {
		return titles.get(position).mLayout_Id;
	}

	@Override
	public View bindView(int position, View view, ViewGroup parent, ViewHolder holder) {
		List<Integer> sub_Ids = titles.get(position).mSub_ids;
		// A type outside the three cases leaves the view as it was last bound.
		switch (titles.get(position).mType) {
		case TYPE_TEXT:
			bindTextRows(holder, view, sub_Ids, position);
			break;
		case TYPE_DIVIDER:
			bindDividerRow(holder, view, sub_Ids, position);
			break;
		case TYPE_AVATAR:
			bindAvatarRow(holder, view, sub_Ids, position);
			break;
		}
		return view;
	}

	@Override
	public int getItemViewType(int position) {
		return titles.get(position).mType;
	}

	@Override
	public int getViewTypeCount() {
		return 3;
	}
}
