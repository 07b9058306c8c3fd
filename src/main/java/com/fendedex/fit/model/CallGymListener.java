/*
 * Dialog button handler used while submitting a bespeak. It dials the gym phone number from the
 * detail held by the request's handler, starting the call from the request's context.
 */
package com.fendedex.fit.model;

import android.view.View;

import com.fendedex.fit.ui.ActivityUtil;
import com.fendedex.fit.view.DialogTool;

class CallGymListener implements DialogTool.OnBtnClickLister {
    final OrderDetailHandler.SubmitBespeakRequest request;

    CallGymListener(OrderDetailHandler.SubmitBespeakRequest request) {
        this.request = request;
    }

    @Override
    public void onBtnClick(View v) {
        ActivityUtil.callPhone(request.context,
                request.handler.detail.getGymPhone());
    }
}
