package com.fendedex.fit.model;

import android.view.View;

import com.fendedex.fit.ui.MipcaActivityCapture;
import com.fendedex.fit.view.DialogTool;

class QuickCheckInRetryListener2 implements DialogTool.OnBtnClickLister {
    final QuickCheckInRequest request;

    QuickCheckInRetryListener2(QuickCheckInRequest request) {
        this.request = request;
    }

    @Override
    public void onBtnClick(View v) {
        // Restarts the preview only when the request came from the capture screen; otherwise the
        // click is ignored.
        if (request.context instanceof MipcaActivityCapture) {

            ((MipcaActivityCapture) request.context).restartPreview();
        }
    }
}
