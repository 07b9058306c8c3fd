package com.fendedex.fit.model;

import android.view.View;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class RecordsRefreshListener2 implements View.OnClickListener {
    final RecordsHandler handler;

    RecordsRefreshListener2(RecordsHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onClick(View v) {
        handler.listView.setMode(PullToRefreshBase.Mode.BOTH);

        // Tab 1 pairs with availableRecords, and records are requested only when that list is null
        // or empty.
        if (handler.availableRecords != null
                && handler.availableRecords.size() > 0) {
            handler.switchTab(1);
        } else {
            handler.switchTab(1);
            handler.requestRecords();
        }
    }
}
