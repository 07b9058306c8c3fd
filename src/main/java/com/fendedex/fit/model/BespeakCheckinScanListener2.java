package com.fendedex.fit.model;

import android.view.View;

import com.fendedex.fit.ui.MipcaActivityCapture;
import com.fendedex.fit.view.DialogTool;

class BespeakCheckinScanListener2 implements DialogTool.OnBtnClickLister {
    final BespeakCheckinRequest request;

    BespeakCheckinScanListener2(BespeakCheckinRequest request) {
        this.request = request;
    }

    @Override
    public void onBtnClick(View v) {
        // Only a capture screen context gets its preview restarted; other contexts leave the click
        // without effect.
        if (request.context instanceof MipcaActivityCapture) {
            ((MipcaActivityCapture) request.context).restartPreview();
        }
    }
}
