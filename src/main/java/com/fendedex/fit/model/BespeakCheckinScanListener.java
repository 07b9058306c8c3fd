/*
 * Dialog button handler for a bespeak check-in request that restarts the scanner's camera preview
 * when the request's context is a MipcaActivityCapture; for any other context the tap does
 * nothing.
 */
package com.fendedex.fit.model;

import android.view.View;

import com.fendedex.fit.ui.MipcaActivityCapture;
import com.fendedex.fit.view.DialogTool;

class BespeakCheckinScanListener implements DialogTool.OnBtnClickLister {
    final BespeakCheckinRequest request;

    BespeakCheckinScanListener(BespeakCheckinRequest request) {
        this.request = request;
    }

    @Override
    public void onBtnClick(View v) {
        if (request.context instanceof MipcaActivityCapture) {
            ((MipcaActivityCapture) request.context).restartPreview();
        }
    }
}
