package com.fendedex.fit.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.List;

/**
 * State-saving pager over a fixed fragment list. The one-argument constructor gives an empty
 * pager.
 */
public class CoachListViewPagerAdapter extends FragmentStatePagerAdapter {

	private List<Fragment> fragments;


	public CoachListViewPagerAdapter(FragmentManager fm) {
		super(fm);
	}
	
	public CoachListViewPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
		super(fm);
		this.fragments = fragments;
	}

	@Override
	public int getCount() {
		return fragments != null? fragments.size():0;
	}

	@Override
	public Fragment getItem(int position) {
		return fragments.get(position);
	}

	@Override
	public int getItemPosition(Object object) {
		// The default keeps pages in place, so notifyDataSetChanged does not recreate existing
		// fragments.
		return super.getItemPosition(object);
	}

}
