/*
 * Dialog button handler that closes the scanner by finishing the handler's context when it is a
 * MipcaActivityCapture; any other context stays open.
 */
package com.fendedex.fit.model;

import android.view.View;

import com.fendedex.fit.ui.MipcaActivityCapture;
import com.fendedex.fit.view.DialogTool;

class CodeScanFinishListener implements DialogTool.OnBtnClickLister {
    final CodeScanHandler handler;

    CodeScanFinishListener(CodeScanHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onBtnClick(View v) {
        if (handler.context instanceof MipcaActivityCapture) {
            ((MipcaActivityCapture) handler.context).finish();
        }
    }
}
