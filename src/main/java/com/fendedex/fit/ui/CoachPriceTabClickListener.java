/*
 * Clicking this tab calls CoachActivity.selectTab(1), which switches to the second tab; the
 * distance tab listener uses 0.
 */
package com.fendedex.fit.ui;

import android.view.View;

class CoachPriceTabClickListener implements View.OnClickListener {

    final CoachActivity activity;

    CoachPriceTabClickListener(CoachActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Index 1 must match the second pager page.
        activity.selectTab(1);
    }
}
