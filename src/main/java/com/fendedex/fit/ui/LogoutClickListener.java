/*
 * Logs the user out on click. It clears memberId, removes the stored user and the saved login
 * password, refreshes the main activity and closes this one.
 */
package com.fendedex.fit.ui;

import android.view.View;

import com.fendedex.fit.data.User;
import com.fendedex.fit.util.Constant;
import com.fendedex.fit.util.PreferenceUtil;

class LogoutClickListener implements View.OnClickListener {

    final MyBaseInfoNewActivity activity;

    LogoutClickListener(MyBaseInfoNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        User user = User.getUser(activity);
        // With no stored user the click does nothing, and the screen stays open.
        if(null != user) {
            Constant.memberId = "";
            User.removeUser(activity);
            PreferenceUtil.remove("login_password_key");
            activity.refreshMainActivity();
            activity.finish();
        }
    }
}
