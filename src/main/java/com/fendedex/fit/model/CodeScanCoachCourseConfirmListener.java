/*
 * Confirm button of the scanned-code coach course picker. With a course selected, it sends
 * check-in type "1" with that bespeak's id and the scanned code. With no course selected, it
 * restarts the scanner preview so another code can be read.
 */
package com.fendedex.fit.model;

import android.view.View;

import com.fendedex.fit.adapter.DialogCoachCourseAdapter;
import com.fendedex.fit.data.Bespeak;
import com.fendedex.fit.ui.MipcaActivityCapture;
import com.fendedex.fit.view.DialogTool;

import java.util.List;

class CodeScanCoachCourseConfirmListener implements DialogTool.OnBtnClickLister {
    final CodeScanHandler handler;
    final DialogCoachCourseAdapter adapter;
    final List list;

    CodeScanCoachCourseConfirmListener(CodeScanHandler handler,
            DialogCoachCourseAdapter adapter, List list) {
        this.handler = handler;
        this.adapter = adapter;
        this.list = list;
    }

    @Override
    public void onBtnClick(View v) {
        // A selected position of -1 means nothing is picked. The position indexes list directly,
        // so list must hold Bespeak items in the adapter's order.
        if (null != adapter && adapter.getSelectedPosition() > -1) {
            new SendCheckinRequest(handler.context).sendCheckin("1",
                    ((Bespeak) list.get(adapter.getSelectedPosition())).getBespeakId(),
                    handler.code);
        } else {
            if (handler.context instanceof MipcaActivityCapture) {
                ((MipcaActivityCapture) handler.context).restartPreview();
            }
        }
    }
}
