/*
 * Runs the guide screens: it builds the pages and a row of dot indicators, attaches them to the
 * ViewPager, and highlights the dot of each page as it becomes selected. The number of pages comes
 * from the length of the splash_imgs resource array; every page but the last is a plain ImageView
 * and the last is the guider_last layout. onPageSelected keeps the current page and the dot
 * colours in step.
 */
package com.fendedex.fit.model;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.fendedex.fit.R;
import com.fendedex.fit.adapter.SplashPagerAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 引导界面显示控制类
 * 
 */
public class SplashViewPager implements ViewPager.OnPageChangeListener {

	private ViewPager pager;
	private List<View> pageViews;
	private ImageView indicator = null;
	/**
	 * Holds the last selected page index; it is written on each page change.
	 */
	private AtomicInteger currentPage = new AtomicInteger(0);

	/**
	 * One dot per page, in the same order as pageViews, so a page index selects its dot directly.
	 */
	private ImageView[] indicators = null;

	private Context context;

	public SplashViewPager(Context context, View v) {
		this.context = context;
		this.initViews(v);
	}

	/**
	 * Marks the dot at position blue and every other dot white; with 4 dots and position 2, dot 2
	 * turns blue and dots 0, 1 and 3 turn white.
	 */
	private void updateIndicators(int position) {

		for (int i = 0; i < indicators.length; i++) {
			indicators[position].setBackgroundResource(R.drawable.blue_dot);

			if (position != i) {
				indicators[i]
						.setBackgroundResource(R.drawable.white_dot);
			}
		}
	}

	private void initViews(View v) {
		pager = (ViewPager) v.findViewById(R.id.splash_viewpager);
		ViewGroup tips = (ViewGroup) v.findViewById(R.id.splash_tips);

		// Only the length of this array is used, to decide how many pages to make.
		int[] views = context.getResources().getIntArray(R.array.splash_imgs);

		pageViews = new ArrayList<View>();
		for (int i = 0; i < views.length; i++) {
			// With 4 entries, pages 0 to 2 are ImageViews and page 3 is the inflated guider_last
			// layout.
			if (i == views.length - 1) {
				View splash_last_view = LayoutInflater.from(context).inflate(
						R.layout.guider_last, null);
				pageViews.add(splash_last_view);
			} else {
				ImageView image = new ImageView(context);

				pageViews.add(image);
			}
		}

		indicators = new ImageView[pageViews.size()];
		for (int i = 0; i < pageViews.size(); i++) {
			indicator = new ImageView(context);
			// Each dot is 25 by 25 pixels with 5 pixels on its left and right, and only the first
			// starts blue, matching the first page.
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(25,
					25);
			params.setMargins(5, 0, 5, 0);
			indicator.setLayoutParams(params);

			indicators[i] = indicator;

			if (i == 0) {
				indicators[i].setBackgroundResource(R.drawable.blue_dot);

			} else {
				indicators[i]
						.setBackgroundResource(R.drawable.white_dot);
			}
			tips.addView(indicators[i]);
		}

		// The listener is attached after the adapter, and onPageSelected keeps the dots matching
		// the page.
		pager.setAdapter(new SplashPagerAdapter(context, pageViews));
		pager.setOnPageChangeListener(this);
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {

	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {

	}

	@Override
	public void onPageSelected(int position) {
		currentPage.getAndSet(position);

		this.updateIndicators(position);
	}

}
