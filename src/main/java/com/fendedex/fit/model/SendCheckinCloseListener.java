/*
 * Dialog button handler that finishes the check-in request's context when it is an Activity,
 * closing that screen; otherwise the tap does nothing.
 */
package com.fendedex.fit.model;

import android.app.Activity;
import android.view.View;

import com.fendedex.fit.view.DialogTool;

class SendCheckinCloseListener implements DialogTool.OnBtnClickLister {
    final SendCheckinRequest request;

    SendCheckinCloseListener(SendCheckinRequest request) {
        this.request = request;
    }

    @Override
    public void onBtnClick(View v) {
        if (request.context instanceof Activity) {
            ((Activity) request.context).finish();
        }
    }
}
