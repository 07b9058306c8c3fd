/*
 * Dialog button handler that finishes the quick check-in request's context when it is an Activity,
 * closing that screen; other contexts are left alone.
 */
package com.fendedex.fit.model;

import android.app.Activity;
import android.view.View;

import com.fendedex.fit.view.DialogTool;

class QuickCheckInCloseListener implements DialogTool.OnBtnClickLister {
    final QuickCheckInRequest request;

    QuickCheckInCloseListener(QuickCheckInRequest request) {
        this.request = request;
    }

    @Override
    public void onBtnClick(View v) {
        if (request.context instanceof Activity) {
            ((Activity) request.context).finish();
        }
    }
}
