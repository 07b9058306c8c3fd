package com.fendedex.fit.ui;

import android.view.View;

//自定义侦听切换显示标签
public class CoachDetailsActivity$MyOnClickListener implements View.OnClickListener {
    final CoachDetailsActivity activity;
    private int tabIndex;

    /**
     * tabIndex is the pager page to show: 0 for personal, 1 for courses.
     */
    public CoachDetailsActivity$MyOnClickListener(CoachDetailsActivity coachdetailsactivity, int i) {
        activity = coachdetailsactivity;
        tabIndex = 0;
        tabIndex = i;
    }

    @Override
    public void onClick(View view) {

        activity.viewPager.setCurrentItem(tabIndex);
    }
}
