/*
 * Shows one page of a coach list, loaded through a CoachList by sort order or by search keyword,
 * and loads it only while the page is visible. The keyword, sort type and coordinates go into the
 * saved instance state, and onCreate uses them to rebuild the CoachList when the system recreates
 * the page. Loading starts from setUserVisibleHint once the view exists, or from onCreateView when
 * the page was already visible.
 */
package com.fendedex.fit.fragement;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fendedex.fit.R;
import com.fendedex.fit.model.CoachList;

public class FragmentFilter extends Fragment {

	private View rootView;
	private Context context;
	private int sortType = 0;
	private CoachList coachList;
	private String keyword;
	private boolean visible;
	private double longitude;
	private double latitude;

	public FragmentFilter() {
	}

	/**
	 * The extra constructors hold a Context. The no-arg constructor, which the system uses to
	 * restore the page, leaves coachList and context null until onCreate builds them again from
	 * the saved state.
	 */
	@SuppressLint("ValidFragment")
	public FragmentFilter(Context context, double latitude, double longitude,
			int orderType) {
		this.sortType = orderType;
		this.context = context;
		this.latitude = latitude;
		this.longitude = longitude;
		coachList = new CoachList(context, orderType, latitude, longitude);
	}

	@SuppressLint("ValidFragment")
	public FragmentFilter(Context context, double latitude, double longitude,
			String keyword) {
		this.keyword = keyword;
		this.context = context;
		this.latitude = latitude;
		this.longitude = longitude;
		coachList = new CoachList(context, keyword, latitude, longitude);

	}

	/**
	 * A null keyword means the page lists by order; otherwise it repeats the keyword search.
	 */
	public void refresh() {
		if (keyword == null) {
			coachList.init(rootView);
		} else {
			coachList.initWithSearch(rootView, keyword);
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Only a page restored by the system reaches here with a null coachList. As in the two
		// constructors, the keyword decides which CoachList is built again.
		if (coachList == null && savedInstanceState != null) {
			context = getActivity();
			sortType = savedInstanceState.getInt("sortType");
			keyword = savedInstanceState.getString("keyword");
			latitude = savedInstanceState.getDouble("latitude");
			longitude = savedInstanceState.getDouble("longitude");
			coachList = keyword == null ? new CoachList(context, sortType, latitude, longitude)
					: new CoachList(context, keyword, latitude, longitude);
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putInt("sortType", sortType);
		outState.putString("keyword", keyword);
		outState.putDouble("latitude", latitude);
		outState.putDouble("longitude", longitude);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		if (rootView == null) {
			// Inflates with the stored context, so on a restored page this relies on onCreate
			// having set it.
			rootView = LayoutInflater.from(context).inflate(
					R.layout.frag_filter, null);
		}
		ViewGroup parent = (ViewGroup) rootView.getParent();
		if (parent != null) {
			parent.removeView(rootView);
		}

		// Covers a page that became visible before its view existed, when setUserVisibleHint could
		// not refresh.
		if (visible) {
			refresh();
		}
		return rootView;
	}

	/**
	 * Only changes the order and page of the CoachList; nothing loads until the next refresh or
	 * init.
	 */
	public void setSort(int type, int index) {
		coachList.setOrderType(type);
		coachList.setPageNo(index);
	}

	/**
	 * The pager of support-v4 r7 marks its current page only through the menu visibility; later
	 * pagers set the user-visible hint with it, so the hint follows it here.
	 */
	@Override
	public void setMenuVisibility(boolean menuVisible) {
		super.setMenuVisibility(menuVisible);
		setUserVisibleHint(menuVisible);
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		visible = isVisibleToUser;
		if (visible && rootView != null) {
			refresh();
		}
	}

	/**
	 * Type 0 sets the category and any other type sets the sort order, then the list reloads at
	 * once. The overload below reloads only when load is true.
	 */
	public void updateFilter(int type, int index) {
		if (type == 0) {
			coachList.setCategory(index);
		} else {
			coachList.setSortOrder(index);
		}
		coachList.init(rootView);
	}

	public void updateFilter(int type, int pos, boolean load) {
		if (type == 0) {
			coachList.setCategory(pos);
		} else {
			coachList.setSortOrder(pos);
		}

		if (load) {
			coachList.init(rootView);
		}
	}
}
