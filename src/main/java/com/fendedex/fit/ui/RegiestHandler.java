/*
 * Re-applies the activity's current state on each message and holds the activity only through a
 * weak reference. Messages that arrive after the activity has been collected are dropped.
 */
package com.fendedex.fit.ui;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

class RegiestHandler extends Handler {

    private final WeakReference<RegiestActivity> activityRef;

    public RegiestHandler(RegiestActivity activity) {
        activityRef = new WeakReference<>(activity);
    }

    @Override
    public void handleMessage(Message msg) {
        RegiestActivity activity = activityRef.get();
        if (activity != null) {
            activity.setState(activity.state);
        }
    }
}
