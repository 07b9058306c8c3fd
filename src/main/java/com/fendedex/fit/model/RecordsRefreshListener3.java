package com.fendedex.fit.model;

import android.view.View;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class RecordsRefreshListener3 implements View.OnClickListener {
    final RecordsHandler handler;

    RecordsRefreshListener3(RecordsHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onClick(View v) {
        handler.listView.setMode(PullToRefreshBase.Mode.BOTH);

        // Tab 0 pairs with allRecords; a null or empty list also triggers a fresh request.
        if (handler.allRecords != null && handler.allRecords.size() > 0) {
            handler.switchTab(0);
        } else {
            handler.switchTab(0);
            handler.requestRecords();
        }
    }
}
