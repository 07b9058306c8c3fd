package com.fendedex.fit.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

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

	/**
	 * After the screen is restored the pager shows the fragments it saved, not the new ones in the
	 * list, so the list takes the fragment each page shows.
	 */
	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		Fragment fragment = (Fragment) super.instantiateItem(container, position);
		fragments.set(position, fragment);
		return fragment;
	}

	@Override
	public int getItemPosition(Object object) {
		// The default keeps pages in place, so notifyDataSetChanged does not recreate existing
		// fragments.
		return super.getItemPosition(object);
	}

}
