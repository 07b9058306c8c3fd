/*
 * Eases a picker back to rest. Each message moves scrollOffset 2 toward zero and redraws; once it
 * is within 2, it snaps to zero, cancels the scroll task and notifies the selection.
 */
package com.fendedex.fit.ui;

import android.os.Handler;
import android.os.Message;

class PickerScrollHandler extends Handler {

    final PickerView view;

    PickerScrollHandler(PickerView view) {
        this.view = view;
    }


    @Override
    public void handleMessage(Message msg) {
        if(Math.abs(view.scrollOffset) < 2.0f) {
            view.scrollOffset = 0;
            // Clearing scrollTask here means notifySelection runs once per settle, since later
            // messages find the task already gone.
            if(null != view.scrollTask) {
                view.scrollTask.cancel();
                view.scrollTask = null;
                view.notifySelection();
            }
        } else {
            // offset / |offset| gives the sign, so an offset of 7 steps to 5, then 3, then 1, and
            // the next message snaps it to 0.
            view.scrollOffset -= view.scrollOffset / Math.abs(view.scrollOffset) * 2.0f;
        }
        view.invalidate();
    }
}
