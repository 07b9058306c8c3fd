/*
 * Each message redraws FindPwdActivity by re-applying its current state. The weak reference does
 * not keep the activity alive, and once it is collected, messages do nothing.
 */
package com.fendedex.fit.ui;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * The countdown tick of FindPwdActivity: re-applies the current state each second.
 */
class FindPwdHandler extends Handler {

    private final WeakReference<FindPwdActivity> activityRef;

    FindPwdHandler(FindPwdActivity activity) {
        activityRef = new WeakReference<FindPwdActivity>(activity);
    }

    @Override
    public void handleMessage(Message msg) {
        FindPwdActivity activity = activityRef.get();
        if (activity != null) {
            activity.setState(activity.state);
        }
    }
}
