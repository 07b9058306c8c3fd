/*
 * Requests a verification code for the phone entered in RegiestActivity and moves the activity to
 * state 1. A null phone ends the click with no request and no state change.
 */
package com.fendedex.fit.ui;

import android.view.View;

import com.fendedex.fit.util.FitnessAPI;

class RegiestVerifyCodeClickListener implements View.OnClickListener {

    final RegiestActivity activity;

    RegiestVerifyCodeClickListener(RegiestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String phone = activity.getPhone();
        if (null == phone) {
            return;
        }
        activity.requestJson(FitnessAPI.getVCodeUrl(phone));
        activity.setState(1);
    }
}
