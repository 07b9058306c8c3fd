/*
 * Home tab with a banner pager, three category buttons and a title bar. The bar's left action
 * shows locationText and its right action opens a search dialog. onCreate registers a location
 * listener with the LocationApplication and starts locating before any view exists. The dialog's
 * spinner sets searchType. onSearch then opens a coach search, or saves a gym search URL under
 * "sGymUrl" in the "Share" preferences for the gym list to use.
 */
package com.fendedex.fit.fragement;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.view.ViewCompat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.fendedex.fit.R;
import com.fendedex.fit.data.Images;
import com.fendedex.fit.data.User;
import com.fendedex.fit.model.CustomSpinner;
import com.fendedex.fit.model.HomeViewPager;
import com.fendedex.fit.model.LocationApplication;
import com.fendedex.fit.ui.ActivityUtil;
import com.fendedex.fit.util.FitnessAPI;
import com.fendedex.fit.util.InputTools;

import java.util.ArrayList;
import java.util.List;

public class FragmentHomepage extends BaseFragment implements
		CustomSpinner.onItemSpinnerSelected {

	private ImageView groupClassButton;
	private ImageView nearbyCoachButton;
	private ImageView freeFitnessButton;

	private View rootView;
	private TextView leftAction;
	Dialog searchDialog;
	/**
	 * Set to 1 for a coach search or 2 for a gym search by onItemSelected, from the dialog
	 * spinner.
	 */
	private int searchType = SEARCH_GYM;
	private int dialogY;

	private SharedPreferences prefs;
	private int userId;
	private TextView rightAction;
	String locationText = "正在定位";
	double longitude;
	double latitude;
	private List<String> bannerUrls;
	private HomeViewPager viewPager;
	boolean searchReady = false;

	private void initViews(View root) {

		viewPager = new HomeViewPager(activity, root);

		nearbyCoachButton = (ImageView) root
				.findViewById(R.id.homepage_menu_btn);
		freeFitnessButton = (ImageView) root
				.findViewById(R.id.homepage_category_3);
		freeFitnessButton.setOnClickListener(new HomepageFreeFitnessClickListener(
				this));
		groupClassButton = (ImageView) root
				.findViewById(R.id.homepage_category_2);
		groupClassButton.setOnClickListener(new HomepageGroupClassClickListener(
				this));
		nearbyCoachButton.setOnClickListener(new HomepageNearbyCoachClickListener(this));

	}

	public static final int SEARCH_COACH = 1;
	public static final int SEARCH_GYM = 2;

	/**
	 * which 0 opens the gym list without a search, and which 1 runs the search chosen in the
	 * dialog. The dialog must have been shown first, because its focused view is used to hide the
	 * keyboard.
	 */
	final void onSearch(int which, String keywords) {
		if (which == 0) {
			ActivityUtil.openSearchGymList(activity);
		} else if (1 == which) {
			User user = User.getUser(activity);
			// The current user's id (-1 when nobody is logged in), read afresh for either search.
			userId = -1;
			if (user != null) {
				userId = user.getId();
			}
			if (searchType == SEARCH_COACH) {
				InputTools.hideKeyboard(searchDialog.getCurrentFocus());
				Intent intent = new Intent();
				intent.putExtra("SEARCH_TYPE_COACH", 1);
				intent.putExtra("name", keywords);
				ActivityUtil.openCoach(activity, intent);
			} else if (searchType == SEARCH_GYM) {
				// Stores the search URL rather than the results; the gym list opened next reads it
				// from the same preferences, and commit writes it before that activity starts.
				prefs.edit()
						.putString(
								"sGymUrl",
								FitnessAPI.getSearchGymOrCoachByNameUrl(userId,
										searchType, keywords)).commit();
				InputTools.hideKeyboard(searchDialog.getCurrentFocus());
				ActivityUtil.openSearchGymList(getActivity());

			}

		}
	}

	private void bindClicks() {

		rightAction.setOnClickListener(new HomepageSearchClickListener(this));

		leftAction.setOnClickListener(new HomepageLocationClickListener(this));

	}

	private void initLocation() {

		// The application object must be a LocationApplication, or this cast throws.
		Application application = activity.getApplication();
		((LocationApplication) application)
				.registerLocationListener(new HomepageLocationListener(this,
						application));
		((LocationApplication) application).startLocation();

	}

	private void initBanners() {
		bannerUrls = new ArrayList<String>();
		// Takes the first four thumbnail urls, so Images.imageThumbUrls needs at least four
		// entries.
		for (int i = 0; i < 4; i++) {
			bannerUrls.add(Images.imageThumbUrls[i]);
		}
	}

	final void showSearchDialog() {

		searchDialog = new Dialog(activity, R.style.Theme_Custom_Dialog);
		searchDialog.setContentView(R.layout.spinner_choose);

		Spinner spinner = (Spinner) searchDialog
				.findViewById(R.id.spinner_content);
		new CustomSpinner(activity, spinner, this);

		TextView cancelTxt = (TextView) searchDialog
				.findViewById(R.id.search_cancel);

		WindowManager.LayoutParams lay = searchDialog.getWindow().getAttributes();
		lay.gravity = Gravity.LEFT | Gravity.TOP;
		EditText editSearch = (EditText) searchDialog
				.findViewById(R.id.input_search_query);
		// place the dialog right below the title bar
		dialogY = (int) (titleBar.getY() + titleBar.getMeasuredHeight());
		lay.y += dialogY;
		lay.width = screenWidth;

		searchDialog.getWindow().setAttributes(lay);
		searchDialog.setCancelable(true);
		searchDialog.show();

		cancelTxt.setOnClickListener(new HomepageSearchDialogClickListener(
				this, editSearch));
		editSearch.addTextChangedListener(new HomepageSearchTextWatcher(
				this, cancelTxt));

	}

	private void goToTab() {
		activity.getTabHost().setCurrentTab(1);
	}

	@Override
	public void onItemSelected(int pos, String content) {
		// Spinner position 0 becomes SEARCH_COACH (1) and position 1 becomes SEARCH_GYM (2); any
		// other position matches neither branch in onSearch.
		searchType = pos + 1;
	}

	public void setupTitleBar() {
		if (titleBar != null) {
			// Offset below the title bar; showSearchDialog computes it again each time it opens.
			dialogY = (int) (titleBar.getY() + titleBar.getMeasuredHeight());
			rightAction = titleBar.getRCustomAction();
			leftAction = titleBar.getLCustomAction();
			// Shows whatever locationText holds each time the title bar is set up.
			leftAction.setText(locationText);
			titleBar.setTitle(R.string.movement);
			titleBar.setBackAction(2);
			titleBar.showLeftAction();
			titleBar.showRightAction();
			titleBar.setRightAction(
					R.drawable.ic_refresh);

			bindClicks();
		}
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initLocation();
		initBanners();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);

		// The view, buttons and preferences are set up once; later calls reuse the kept view.
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.frag_homepage, null);
			initViews(rootView);
			prefs = getActivity().getSharedPreferences("Share",
					Context.MODE_PRIVATE);
		}
		ViewGroup parent = (ViewGroup) rootView.getParent();
		if (parent != null) {
			parent.removeView(rootView);
		}
		return rootView;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	@Override
	public void onPause() {
		super.onPause();
		// Stops banner scrolling while the page is hidden; onResume reloads the banners and starts
		// scrolling again.
		viewPager.pauseAutoScroll();
	}

	@Override
	public void onResume() {
		super.onResume();
		if (viewPager != null) {
			viewPager.loadBanners();
			viewPager.resumeAutoScroll();
		}

	}

	@Override
	public void onStart() {
		super.onStart();
		// Runs on every start, so the title bar actions are bound again whenever the tab comes
		// back.
		setupTitleBar();
	}
}
