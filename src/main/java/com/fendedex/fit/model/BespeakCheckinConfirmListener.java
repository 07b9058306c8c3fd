package com.fendedex.fit.model;

import android.view.View;

import com.fendedex.fit.view.DialogTool;

class BespeakCheckinConfirmListener implements DialogTool.OnBtnClickLister {
    final BespeakCheckinRequest request;

    BespeakCheckinConfirmListener(BespeakCheckinRequest request) {
        this.request = request;
    }

    @Override
    public void onBtnClick(View v) {
        // The refresh layout may be null; when present, autoRefresh() is called on it, otherwise nothing
        // happens.
        if (request.refreshLayout != null) {
            request.refreshLayout.autoRefresh();
        }
    }
}
