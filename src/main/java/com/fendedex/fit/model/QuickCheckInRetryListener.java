/*
 * Retry button of the quick check-in dialog. It restarts the scanner's camera preview when the
 * request's context is a MipcaActivityCapture, so a new code can be scanned.
 */
package com.fendedex.fit.model;

import android.view.View;

import com.fendedex.fit.ui.MipcaActivityCapture;
import com.fendedex.fit.view.DialogTool;

class QuickCheckInRetryListener implements DialogTool.OnBtnClickLister {
    final QuickCheckInRequest request;

    QuickCheckInRetryListener(QuickCheckInRequest request) {
        this.request = request;
    }

    @Override
    public void onBtnClick(View v) {
        if (request.context instanceof MipcaActivityCapture) {
            ((MipcaActivityCapture) request.context).restartPreview();
        }
    }
}
