/*
 * Intercepts touches on a view tagged 2 and sends a logged-out user to the login screen instead of
 * letting the view act.
 */
package com.fendedex.fit.ui;

import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import com.fendedex.fit.data.User;
import com.fendedex.fit.util.Constant;

class LoginGateTouchListener implements View.OnTouchListener {

    final MainActivity activity;

    LoginGateTouchListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if ((v.getTag() != null) && (2 == ((Integer) v.getTag())) && (MotionEvent.ACTION_DOWN == event.getAction())) {
            // Either an empty memberId or no stored User counts as logged out.
            if ((TextUtils.isEmpty(Constant.memberId)) || (null == User.getUser(activity.getContext()))) {

                ActivityUtil.openLoginPwd(activity.getContext(), true);
                // Returning true consumes the touch, so the view never gets the gesture. Every
                // other case returns false and lets the touch go through.
                return true;
            }
        }
        return false;
    }
}
