package com.fendedex.fit.ui;

import android.view.View;

/**
 * The buy button shows the course page, where each course has its own choose button.
 */
class CoachBuyClickListener implements View.OnClickListener {

    final CoachDetailsActivity activity;

    CoachBuyClickListener(CoachDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.viewPager.setCurrentItem(CoachDetailsActivity.COURSE_TAB_INDEX);
    }
}
