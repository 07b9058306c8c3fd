/*
 * Keeps the activity's tab selection in step with the ViewPager. It calls selectTab with each
 * newly selected page index, and ignores scroll progress and scroll state changes.
 */
package com.fendedex.fit.ui;

import android.support.v4.view.ViewPager;

class CoachPageChangeListener implements ViewPager.OnPageChangeListener {

    final CoachActivity activity;

    CoachPageChangeListener(CoachActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        activity.selectTab(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
