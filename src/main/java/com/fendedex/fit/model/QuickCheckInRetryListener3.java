package com.fendedex.fit.model;

import android.view.View;

import com.fendedex.fit.ui.MipcaActivityCapture;
import com.fendedex.fit.view.DialogTool;

class QuickCheckInRetryListener3 implements DialogTool.OnBtnClickLister {
    final QuickCheckInRequest request;

    QuickCheckInRetryListener3(QuickCheckInRequest request) {
        this.request = request;
    }

    @Override
    public void onBtnClick(View v) {
        // Only a MipcaActivityCapture context gets its preview restarted; other contexts leave the
        // button without effect.
        if (request.context instanceof MipcaActivityCapture) {
            ((MipcaActivityCapture) request.context).restartPreview();
        }
    }
}
