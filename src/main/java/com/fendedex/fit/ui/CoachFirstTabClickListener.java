package com.fendedex.fit.ui;

import android.view.View;

class CoachFirstTabClickListener implements View.OnClickListener {

    final CoachActivity activity;

    CoachFirstTabClickListener(CoachActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Index 0 must match the first pager page.
        activity.selectTab(0);
    }
}
