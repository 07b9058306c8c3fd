/*
 * Handler that, on any message, reapplies LoginActivity's current state through setState; the
 * message contents are ignored.
 */
package com.fendedex.fit.ui;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

class LoginWeakHandler extends Handler {
    /**
     * A weak reference lets pending messages not keep a closed activity alive; once the activity
     * is collected, messages do nothing.
     */
    private final WeakReference<LoginActivity> activityRef;

    public LoginWeakHandler(LoginActivity activity) {
        this.activityRef = new WeakReference<LoginActivity>(activity);
    }

    @Override
    public void handleMessage(Message msg) {
        LoginActivity activity = activityRef.get();
        if (activity != null) {
            activity.setState(activity.state);
        }
    }
}
