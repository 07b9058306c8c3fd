/*
 * Switches the records list to the all-records tab, with pull-to-refresh enabled at both ends.
 * Records are requested only when the cached all-records list is null or empty.
 */
package com.fendedex.fit.model;

import android.view.View;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class RecordsAllTabListener implements View.OnClickListener {
    final RecordsHandler handler;

    RecordsAllTabListener(RecordsHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onClick(View v) {
        handler.listView.setMode(PullToRefreshBase.Mode.BOTH);

        if (handler.allRecords != null && handler.allRecords.size() > 0) {
            handler.switchTab(RecordsHandler.TAB_ALL);
        } else {
            // switchTab runs before requestRecords, so the request is made with the all-records
            // tab already selected.
            handler.switchTab(RecordsHandler.TAB_ALL);
            handler.requestRecords();
        }
    }
}
