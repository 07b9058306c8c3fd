/*
 * Clicking this tab calls CoachActivity.selectTab(0), which switches the coach list to its first
 * tab and pager page.
 */
package com.fendedex.fit.ui;

import android.view.View;

class CoachDistanceTabClickListener implements View.OnClickListener {

    final CoachActivity activity;

    CoachDistanceTabClickListener(CoachActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Index 0 must match the first pager page.
        activity.selectTab(0);
    }
}
