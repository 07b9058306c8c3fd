/*
 * Shows the gym list through a GymlistWrapper and drives the host title bar, whose left action
 * opens an area dialog. When a gym search is saved under "sGymUrl" in the "Share" preferences
 * (FragmentHomepage.onSearch writes it), a right action lists all gyms again. Picking a new area
 * saves the area search through AreaSpinner and makes the wrapper load again. prefs is set in
 * onCreateView, so setupTitleBar, run later from onStart, can read the saved search.
 */
package com.fendedex.fit.fragement;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.fendedex.fit.model.GymlistWrapper;

public class FragmentGym extends BaseFragment implements CustomSpinner.onItemSpinnerSelected {
	private static final String TAG = "FragmentGym";
	SharedPreferences prefs;
	private View rootView;
	GymlistWrapper gymWrapper;
	private TextView leftAction;
	private TextView rightAction;
	private int measuredHeight;
	/** The area chosen in the area dialog, 0 for all areas. */
	private int area;

	private void initWrapper(View root) {
		// Created only along with a new root view, since onCreateView keeps the inflated view
		// across rebuilds.
		gymWrapper = new GymlistWrapper(activity, root);
	}

	private void updateTitle(String title) {
		titleBar = getTitleBar();
		if (titleBar != null) {
			titleBar.setTitle(title);
		}
	}

	private void setupTitleBar() {

		if (titleBar != null) {
			String sGymUrl = prefs.getString("sGymUrl", null);
			leftAction = titleBar.getLCustomAction();
			leftAction.setOnClickListener(new FragmentGymAreaClickListener(this));
			// Kept so that showAreaDialog can open the dialog below the title bar.
			measuredHeight = titleBar.getMeasuredHeight();
			titleBar.setTitle(R.string.gym);
			titleBar.resetRightAction();
			titleBar.setBackAction(2);
			titleBar.showRightAction();
			titleBar.showLeftAction();

			// a stored gym search shows an action to list all gyms again
			if (!TextUtils.isEmpty(sGymUrl)) {
				rightAction = titleBar.getRCustomAction();
				titleBar.setRightAction("全部", 0, true);
				titleBar.setOnClickListener(new GymResetClickListener(this));
			}

		}

	}

	final void showAreaDialog() {
		Dialog dialog = new Dialog(activity, R.style.Theme_Custom_Dialog);
		dialog.setContentView(R.layout.spinner_choose);

		Spinner spinner = (Spinner) dialog.findViewById(R.id.spinner_content);
		new AreaSpinner(activity, spinner, this);
		// Opens on the last chosen area, which is 0 at first.
		spinner.setSelection(area);
		WindowManager.LayoutParams lay = dialog.getWindow().getAttributes();
		// With top-left gravity, y counts from the window top. Adding the title bar height
		// measured in setupTitleBar puts the dialog just under the bar.
		lay.gravity = Gravity.LEFT | Gravity.TOP;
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

		if (rootView == null) {
			rootView = inflater.inflate(R.layout.frag_gym_list, null);
			initWrapper(rootView);
		}

		// Loads again every time the view is created, also when the kept view is reused.
		gymWrapper.relocate();

		ViewGroup parent = (ViewGroup) rootView.getParent();
		if (parent != null) {
			parent.removeView(rootView);
		}

		return rootView;
	}

	@Override
	public void onResume() {
		super.onResume();
		updateTitle("健身房列表");
	}

	@Override
	public void onStart() {
		super.onStart();
		setupTitleBar();

	}
}
