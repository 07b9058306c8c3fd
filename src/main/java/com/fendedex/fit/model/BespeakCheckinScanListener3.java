package com.fendedex.fit.model;

import android.view.View;

import com.fendedex.fit.ui.MipcaActivityCapture;
import com.fendedex.fit.view.DialogTool;

class BespeakCheckinScanListener3 implements DialogTool.OnBtnClickLister {
    final BespeakCheckinRequest request;

    BespeakCheckinScanListener3(BespeakCheckinRequest request) {
        this.request = request;
    }

    @Override
    public void onBtnClick(View v) {
        // Restarts scanning on the capture screen; when the context is anything else, the button
        // has no effect.
        if (request.context instanceof MipcaActivityCapture) {
            ((MipcaActivityCapture) request.context).restartPreview();
        }
    }
}
