/*
 * On click, passes the registration activity to ActivityUtil.navigateFromRegiest.
 */
package com.fendedex.fit.ui;

import android.view.View;

class RegiestNavClickListener implements View.OnClickListener {

    final RegiestActivity activity;

    RegiestNavClickListener(RegiestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ActivityUtil.navigateFromRegiest(activity);
    }
}
