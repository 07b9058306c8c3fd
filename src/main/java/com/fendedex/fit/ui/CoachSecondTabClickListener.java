package com.fendedex.fit.ui;

import android.view.View;

class CoachSecondTabClickListener implements View.OnClickListener {

    final CoachActivity activity;

    CoachSecondTabClickListener(CoachActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Index 1 must match the second pager page.
        activity.selectTab(1);
    }
}
