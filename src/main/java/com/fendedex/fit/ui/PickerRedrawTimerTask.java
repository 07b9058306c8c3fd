/*
 * Runs on the Timer thread and only posts an empty message. The picker work then happens on the
 * handler's looper thread instead.
 */
package com.fendedex.fit.ui;

import android.os.Handler;

import java.util.TimerTask;

class PickerRedrawTimerTask extends TimerTask {

    final PickerView view;
    Handler handler;

    public PickerRedrawTimerTask(PickerView view, Handler handler) {
        super();
        this.view = view;
        this.handler = handler;
    }

    @Override
    public void run() {
        handler.sendMessage(handler.obtainMessage());
    }
}
