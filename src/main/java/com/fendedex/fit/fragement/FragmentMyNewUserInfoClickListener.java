/*
 * Click handler that sends a logged-in user to the base-info screen and anyone else to the login
 * screen. A user counts as logged in when User.getUser returns non-null for the fragment's
 * activity.
 */
package com.fendedex.fit.fragement;

import android.content.Intent;
import android.view.View;

import com.fendedex.fit.data.User;
import com.fendedex.fit.ui.ActivityUtil;

class FragmentMyNewUserInfoClickListener implements View.OnClickListener {
    final FragmentMyNew fragment;

    FragmentMyNewUserInfoClickListener(FragmentMyNew fmn) {
        fragment = fmn;
    }

    @Override
    public void onClick(View view) {
        if (User.getUser(fragment.activity) != null) {
            Intent intent = new Intent();
            ActivityUtil.openMyBaseInfoFromMyNew(fragment, fragment.activity, intent);
            return;
        }
        fragment.openLoginActivity();
    }
}
