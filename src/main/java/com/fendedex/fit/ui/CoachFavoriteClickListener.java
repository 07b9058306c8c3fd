/*
 * Toggles whether the shown coach is collected. For a logged-in user it flips the activity's
 * collectFlag between 1 and 0, sends the matching request and swaps the title bar icon to match.
 */
package com.fendedex.fit.ui;

import android.view.View;

import com.fendedex.fit.R;
import com.fendedex.fit.data.User;
import com.fendedex.fit.util.UIUtils;

class CoachFavoriteClickListener implements View.OnClickListener {

    final CoachDetailsActivity activity;

    CoachFavoriteClickListener(CoachDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if(null != User.getUser(activity)) {
            // Any value other than 1, including 0, counts as not collected and turns into 1.
            if(1 == activity.collectFlag) {
                // collectFlag is updated before the request is sent, so anything that reads it
                // afterwards sees the new value. For example, 1 becomes 0 and then request 0
                // follows.
                activity.collectFlag = 0;
                activity.requestCollectCoach(0);
                activity.titleBar.setRightAction(R.drawable.img_uncollected);
            } else {
                activity.collectFlag = 1;
                activity.requestCollectCoach(1);
                activity.titleBar.setRightAction(R.drawable.img_collected);
            }
        } else {
            // Logged-out users get a toast and the login screen, and no request is sent.
            UIUtils.showToastShort("请先登录");
            ActivityUtil.openLoginPwd(activity, false);
        }
    }
}
