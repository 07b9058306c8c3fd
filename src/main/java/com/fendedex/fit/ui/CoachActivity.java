/*
 * Coach list screen: a ViewPager of FragmentFilter pages under a tab strip with distance, price
 * and a filter menu (SecondLevelMenu). When the intent carries a gym name, a single page for that
 * gym is built and the tabs are hidden; otherwise three pages are built, one for each tab
 * position. selectTab keeps the tab highlight, the pager position and the sort of the chosen page
 * in step, and onItemSelected hands a menu choice to every page.
 */
package com.fendedex.fit.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.fendedex.fit.R;
import com.fendedex.fit.adapter.CoachListViewPagerAdapter;
import com.fendedex.fit.fragement.FragmentFilter;
import com.fendedex.fit.model.SecondLevelMenu;
import com.fendedex.fit.model.SecondLevelMenu.InterfaceItemClick;
import com.fendedex.fit.util.ImageUtil;

import java.util.ArrayList;
import java.util.List;

public class CoachActivity extends BaseActivity implements InterfaceItemClick {

	public static final int TAB_FIRST = 1;
	public static final int TAB_SECOND = 2;
	public static final int TAB_THIRD = 3;
	public static final int SORT_FIRST = 1;
	public static final int SORT_SECOND = 2;
	
	private TextView distanceTab;
	private TextView priceTab;
	private ViewPager viewPager;
	private List<Fragment> fragments;
	private SecondLevelMenu secondLevelMenu;
	/**
	 * Set to TAB_FIRST or TAB_SECOND by selectTab; the filter tab leaves it unchanged.
	 */
	private int sortType = TAB_THIRD;
	private double longitude;
	private double latitude;
	private View tabContainer;
	
	void selectTab(int position) {		
		// The fragment is fetched before the switch, so position must be below fragments.size();
		// in the single-gym layout only position 0 exists.
		FragmentFilter fragment = (FragmentFilter)fragments.get(position);
		switch (position) {
		case 0:
			sortType = TAB_FIRST;
			distanceTab.setSelected(true);
			priceTab.setSelected(false);			
			secondLevelMenu.setToggleSelected(false);
			fragment.setSort(1, SORT_FIRST);
			break;
		case 1:
			sortType = TAB_SECOND;
			distanceTab.setSelected(false);
			priceTab.setSelected(true);			
			secondLevelMenu.setToggleSelected(false);
			fragment.setSort(2, SORT_SECOND);
			break;
		case 2:
			distanceTab.setSelected(false);
			priceTab.setSelected(false);			
			// The filter tab only moves the highlight to the menu toggle and leaves every page's
			// sort and sortType as they were.
			secondLevelMenu.setToggleSelected(true);
			break;
		}
		// The pager moves only when it isn't already on that page, so calling this for the page on
		// screen changes just the highlight and sort.
		if (position != viewPager.getCurrentItem()) {
			viewPager.setCurrentItem(position);
		}
	}
	
	private void initTabs(View container) {
		tabContainer = container.findViewById(R.id.navigationbar_coach);
		distanceTab = (TextView) tabContainer.findViewById(R.id.coach_distance_f);
		// Starts with distance selected, matching the pager's first page at position 0.
		distanceTab.setSelected(true);
		distanceTab.setOnClickListener(new CoachDistanceTabClickListener(this));
		priceTab = (TextView) tabContainer.findViewById(R.id.coach_price_f);
		priceTab.setOnClickListener(new CoachPriceTabClickListener(this));
		
		int toggleHeight = ImageUtil.getViewHeight(distanceTab);		
		secondLevelMenu = new SecondLevelMenu(this, tabContainer, toggleHeight, this);		
	}
	
	private void addFragments(View view, double longitude, double latitude) {
        FragmentFilter filterFragment;
		// Pages 0, 1 and 2 line up with the distance, price and filter tab positions that
		// selectTab uses.
		for (int i = 0; i < 3; i++) {
    		filterFragment = new FragmentFilter(this, longitude, latitude, i);
    		fragments.add(filterFragment);
		}	
	}

	private void initViewPager(View container, String gymName, double longitude, double latitude) {		
		fragments = new ArrayList<Fragment>();
		// A null or empty name both lead to the three-page tabbed layout.
		if (gymName != null && gymName.length() > 0) {		
			// tabContainer is assigned in initTabs, which onCreate therefore calls before this
			// method.
			tabContainer.setVisibility(View.GONE);
    		FragmentFilter filterFragment = new FragmentFilter(this, longitude, latitude, gymName);
    		fragments.add(filterFragment);
		}
		else {
			tabContainer.setVisibility(View.VISIBLE);
			addFragments(container, longitude, latitude);
		}
		viewPager = (ViewPager) container.findViewById(R.id.viewPager_coach);
		viewPager.setAdapter(new CoachListViewPagerAdapter(getSupportFragmentManager(), fragments));
		// With at most three pages, a limit of 3 keeps every page alive while swiping.
		viewPager.setOffscreenPageLimit(3);
		viewPager.setCurrentItem(0);
		viewPager.setOnPageChangeListener(new CoachPageChangeListener(this));
	}

	@Override
	public void onItemSelected(int groupIndex, int itemIndex) {		
		if (-1 == groupIndex) {
			// TAB_THIRD-1 turns the tab constant 3 into pager position 2, so a group index of -1
			// selects the filter tab.
			selectTab(TAB_THIRD-1);
			return;
		}
		// Every page gets the filter; the third argument is true only for i == 2, the filter tab's
		// page, so in the single-gym layout the only page gets false.
		for (int i = 0; i < fragments.size(); i++) {
			FragmentFilter fragment = (FragmentFilter) fragments.get(i);
			fragment.updateFilter(groupIndex, itemIndex, i == TAB_THIRD-1);
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// The menu is closed after the default back handling has run.
		secondLevelMenu.closeTabs();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		View view = LayoutInflater.from(this).inflate(R.layout.activity_coach, null);

		Intent intent = this.getIntent();
		// When an extra is missing, both coordinates default to -1.
		longitude = intent.getDoubleExtra("gps_lo", -1);
		latitude = intent.getDoubleExtra("gps_la", -1);
		final String gymName = intent.getStringExtra("name");

		
		// Tabs
		initTabs(view);

		// Viewpager
		initViewPager(view, gymName, longitude, latitude);

		// BaseActivity's setContentView wraps the view under the title bar, which is what makes
		// titleBar available in onResume.
		setContentView(view);	
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
        // The title bar is set up again on every resume, with the coach-list title and a back
        // arrow.
        titleBar = this.getTitleBar();
        if(titleBar!=null){
                titleBar.setTitle(R.string.title_coach_list);
                titleBar.setBackAction(0);
                titleBar.refresh();
                titleBar.setLeftAction(R.drawable.ic_title_back_normal, "");
        }
	}
}
