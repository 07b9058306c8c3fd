/*
 * Shows a coach's basic details as a list, with one row per label of the coach_basicinfo_lab
 * array; each row gets a type, a row layout and the ids of its child views. The coach comes from
 * the "coachInfo" parcelable argument, which loadTitles reads during onCreateView. onStart then
 * puts the coach's name in the host's title bar. The host must be a CoachDetailsActivity, whose
 * basic-info container the fragment shows while its view exists.
 */
package com.fendedex.fit.fragement;

import android.app.Activity;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.fendedex.fit.R;
import com.fendedex.fit.adapter.CoachBasicInfoAdapter;
import com.fendedex.fit.data.BasicInfoTitle;
import com.fendedex.fit.data.CoachDetailInfo;
import com.fendedex.fit.ui.CoachDetailsActivity;
import com.fendedex.fit.ui.TitleBar;

import java.util.ArrayList;
import java.util.List;

public class FragmentCoachBasicInfo extends Fragment {

	private Activity activity;
	private List<BasicInfoTitle> titles;
	private CoachDetailInfo coachInfo;

	private View rootView;
	private ListView listView;
	private CoachBasicInfoAdapter adapter;

	public static final int TYPE_A = 0;
	public static final int TYPE_B = 1;
	public static final int TYPE_C = 2;
	private TitleBar titleBar;

	@Override
	public void onStart() {
		super.onStart();
		// Both fields come from earlier lifecycle steps: coachInfo from loadTitles during
		// onCreateView, titleBar from onActivityCreated.
		titleBar.setTitle(coachInfo.getName());
	}

	private CoachDetailInfo getCoachInfo(Bundle args) {
		Parcelable parc = args.getParcelable("coachInfo");

		return (CoachDetailInfo) parc;
	}

	/**
	 * Maps the row type to its layout; the -1 default is not reached because getType only yields
	 * the three types.
	 */
	private int getLayoutId(int index) {
		int type = getType(index);
		int layout_id = -1;
		switch (type) {
		case TYPE_A:
			layout_id = R.layout.basic_info_title_a;
			break;
		case TYPE_B:
			layout_id = R.layout.basic_info_title_b;
			break;
		case TYPE_C:
			layout_id = R.layout.basic_info_title_c;
			break;
		default:
			break;
		}
		return layout_id;
	}

	/**
	 * Lists the child view ids the adapter fills for a row: title and subtitle for TYPE_A, one
	 * text view for TYPE_B, and title and head image for TYPE_C.
	 */
	private List<Integer> getSubIds(int index) {
		List<Integer> sub_ids = new ArrayList<Integer>();
		switch (getType(index)) {
		case TYPE_A:
			sub_ids.add(R.id.title);
			sub_ids.add(R.id.sub_title);
			break;
		case TYPE_B:
			sub_ids.add(R.id.item_tv);
			break;
		case TYPE_C:
			sub_ids.add(R.id.title);
			sub_ids.add(R.id.headImg);
			break;
		default:
			break;
		}

		return sub_ids;
	}

	/**
	 * Row 0 is TYPE_C, row 1 is TYPE_B and every later row is TYPE_A; with four labels the types
	 * are C, B, A, A.
	 */
	private int getType(int index) {
		int type = 0;
		switch (index) {
		case 0:
			type = TYPE_C;
			break;
		case 1:
			type = TYPE_B;
			break;
		}
		return type;
	}

	private void initView(View root) {
		loadTitles();

		listView = (ListView) root.findViewById(R.id.basic_info_lv);
		adapter = new CoachBasicInfoAdapter(activity, titles,
				getCoachInfo(getArguments()));
		listView.setAdapter(adapter);
		adapter.notifyDataSetChanged();
	}

	private void loadTitles() {
		titles = new ArrayList<BasicInfoTitle>();

		String[] labs = getResources().getStringArray(
				R.array.coach_basicinfo_lab);
		
		coachInfo = getArguments().getParcelable("coachInfo");

		for (int index = 0; index < labs.length; index++) {
			BasicInfoTitle title = new BasicInfoTitle();
			title.mTitle = labs[index];
			title.mType = getType(index);
			title.mLayout_Id = getLayoutId(index);
			title.mSub_ids = getSubIds(index);
			titles.add(title);
		}

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activity = getActivity();
	}

	/**
	 * Runs once the screen's views exist, also when the card comes back after the screen turns
	 * (onCreate then runs before the screen has its title bar).
	 */
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Casts the host, so any activity other than CoachDetailsActivity throws
		// ClassCastException here.
		titleBar = ((CoachDetailsActivity) activity).getTitleBar();
		if (titleBar != null) {
			titleBar.setBackAction(1);
			titleBar.showLeftAction();
		}
		((CoachDetailsActivity) activity).getBasicInfoContainer().setVisibility(View.VISIBLE);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		// The inflated view is kept across view rebuilds, so the list and adapter are built only
		// once.
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.frag_coach_basicinfo, null);
			initView(rootView);
		}
		// A kept view may still sit in its old container, and a view can have only one parent, so
		// it is detached before being returned.
		ViewGroup parent = (ViewGroup) rootView.getParent();
		if (parent != null) {
			parent.removeView(rootView);
		}
		return rootView;
	}

	@Override
	public void onDestroyView() {
		// The view goes when its back stack entry is popped or the screen ends, so nothing more is
		// popped here: leaving it hides the fragment container and sets the back action to 0.
		super.onDestroyView();

		((CoachDetailsActivity) activity).getBasicInfoContainer().setVisibility(View.GONE);
		((CoachDetailsActivity) activity).getTitleBar().setBackAction(0);
	}

}
