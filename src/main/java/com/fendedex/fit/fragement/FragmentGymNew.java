/*
 * Shows gyms in a GymlistNewWrapper with the same area dialog as FragmentGym. It sets the title
 * bar up in onCreateView and has the left action show the located city. The wrapper is built once
 * and kept, and onResume loads again only when it holds no gyms, so coming back to a filled list
 * keeps it. Choosing a new area saves the area search and loads again.
 */
package com.fendedex.fit.fragement;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Spinner;
import android.widget.TextView;

import com.fendedex.fit.R;
import com.fendedex.fit.model.AreaSpinner;
import com.fendedex.fit.model.CustomSpinner;
import com.fendedex.fit.model.GymlistNewWrapper;

public class FragmentGymNew extends BaseFragment implements CustomSpinner.onItemSpinnerSelected {

	SharedPreferences prefs;
	private View rootView;
	private GymlistNewWrapper gymWrapper;
	private TextView leftAction;
	private TextView rightAction;
	private int measuredHeight;
	/** The area chosen in the area dialog, 0 for all areas. */
	private int area;

	private void initWrapper(View root) {
		// Built once with the first root view; later calls keep it, matching the kept rootView.
		if (gymWrapper == null) {
			gymWrapper = new GymlistNewWrapper(activity, root);
		}
	}

	private void updateTitle(String title) {
		titleBar = getTitleBar();
		if (titleBar != null) {
			titleBar.setTitle(title);
		}
	}

	private void setupTitleBar() {

		if (titleBar != null) {
			leftAction = titleBar.getLCustomAction();
			leftAction.setOnClickListener(new FragmentGymNewAreaClickListener(this));
			// Used by showAreaDialog to open the dialog below the title bar.
			measuredHeight = titleBar.getMeasuredHeight();
			titleBar.setTitle(R.string.gym);
			titleBar.resetRightAction();
			titleBar.setBackAction(2);
			titleBar.showRightAction();
			titleBar.showLeftAction();
			// the left action shows the located city and opens the area choice
			titleBar.updateLocation();
		}

	}

	final void showAreaDialog() {
		Dialog dialog = new Dialog(activity, R.style.Theme_Custom_Dialog);
		dialog.setContentView(R.layout.spinner_choose);

		Spinner spinner = (Spinner) dialog.findViewById(R.id.spinner_content);
		new AreaSpinner(activity, spinner, this);
		spinner.setSelection(area);
		WindowManager.LayoutParams lay = dialog.getWindow().getAttributes();
		lay.gravity = Gravity.LEFT | Gravity.TOP;
		// With top-left gravity, y counts from the window top, so adding the title bar height
		// places the dialog just under the bar.
		lay.y = lay.y + measuredHeight;

		dialog.getWindow().setAttributes(lay);
		dialog.show();
	}

	/**
	 * Area 0 lists the gyms near the location again; another area lists the gyms of that county
	 * in the located city, through the saved search URL the warper sends.
	 */
	@Override
	public void onItemSelected(int categoryId, String categoryName) {
		// the spinner also reports the selection it opens with, which changes nothing
		if (categoryId == area) {
			return;
		}
		area = categoryId;
		AreaSpinner.saveAreaSearch(activity, prefs, categoryId, categoryName);
		gymWrapper.relocate();
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		if (titleBar != null)
			titleBar.setTitle("健身房列表");
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);

		prefs = activity.getSharedPreferences("Share", Context.MODE_PRIVATE);
		updateTitle("健身房列表");
		// Runs on every view creation, so the click listener and title are set again after each
		// rebuild.
		setupTitleBar();

		if (rootView == null) {
			rootView = inflater.inflate(R.layout.frag_gym_list_new, null);
		}

		ViewGroup parent = (ViewGroup) rootView.getParent();
		if (parent != null) {
			parent.removeView(rootView);
		}
		initWrapper(rootView);

		return rootView;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Loads only when the list is missing or empty, as on the first resume; a list that
		// already has gyms is left as it is.
		if (gymWrapper == null
				|| (gymWrapper.getGymList() == null || gymWrapper.getGymList()
						.size() <= 0)) {
			if (gymWrapper != null)
				gymWrapper.relocate();
		}
	}
}
