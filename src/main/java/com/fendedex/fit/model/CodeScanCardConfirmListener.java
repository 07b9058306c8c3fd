/*
 * Confirm button of the scanned-code card picker. With a card selected, it sends check-in type "2"
 * with that card's order id and the scanned code. With no card selected, it restarts the scanner
 * preview so another code can be read.
 */
package com.fendedex.fit.model;

import android.view.View;

import com.fendedex.fit.adapter.DialogCardListAdapter;
import com.fendedex.fit.data.CodeCard;
import com.fendedex.fit.ui.MipcaActivityCapture;
import com.fendedex.fit.view.DialogTool;

import java.util.List;

class CodeScanCardConfirmListener implements DialogTool.OnBtnClickLister {
    final CodeScanHandler handler;
    final DialogCardListAdapter adapter;
    final List list;

    CodeScanCardConfirmListener(CodeScanHandler handler,
            DialogCardListAdapter adapter, List list) {
        this.handler = handler;
        this.adapter = adapter;
        this.list = list;
    }

    @Override
    public void onBtnClick(View v) {
        // A selected position of -1 means no card is picked. The position indexes list directly,
        // so list and adapter must hold the same items in the same order.
        if (null != adapter && adapter.getSelectedPosition() > -1) {
            new SendCheckinRequest(handler.context).sendCheckin("2",
                    ((CodeCard) list.get(adapter.getSelectedPosition()))
                            .getOrderId(), handler.code);
        } else {
            if (handler.context instanceof MipcaActivityCapture) {
                ((MipcaActivityCapture) handler.context).restartPreview();
            }
        }
    }
}
