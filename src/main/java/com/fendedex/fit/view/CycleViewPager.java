package com.fendedex.fit.view;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * A ViewPager that pages round: its adapter is wrapped with one extra page at each end
 * (CyclePagerAdapter) and, when scrolling stops on one of those, it jumps to the real page
 * (CyclePageChangeListener). Positions seen from outside are the real ones.
 */
public class CycleViewPager extends ViewPager {

	PagerAdapter adapter;

	public CycleViewPager(Context context) {
		super(context);
	}

	public CycleViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void setAdapter(PagerAdapter adapter) {
		this.adapter = adapter;
		super.setAdapter(new CyclePagerAdapter(this, adapter));
		super.setCurrentItem(adapter.getCount() > 1 ? 1 : 0, false);
	}

	@Override
	public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
		super.setOnPageChangeListener(new CyclePageChangeListener(this, listener));
	}

	@Override
	public int getCurrentItem() {
		return adapter != null && adapter.getCount() > 1 ? super.getCurrentItem() - 1 : super.getCurrentItem();
	}

	@Override
	public void setCurrentItem(int item, boolean smoothScroll) {
		super.setCurrentItem(adapter != null && adapter.getCount() > 1 ? item + 1 : item, smoothScroll);
	}

	@Override
	public void setCurrentItem(int item) {
		setCurrentItem(item, true);
	}
}
