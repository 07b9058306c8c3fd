/*
 * On click, passes the activity to ActivityUtil.leaveServicesDetail first and only then finishes
 * it.
 */
package com.fendedex.fit.ui;

import android.view.View;

class ServicesDetailCloseListener implements View.OnClickListener {

    final ServicesDetailActivity activity;

    ServicesDetailCloseListener(ServicesDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ActivityUtil.leaveServicesDetail(activity);
        activity.finish();
    }
}
