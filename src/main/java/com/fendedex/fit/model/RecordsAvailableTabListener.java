/*
 * Switches the records list to the available-records tab, with pull-to-refresh enabled at both
 * ends. Records are requested only when the cached available list is null or empty.
 */
package com.fendedex.fit.model;

import android.view.View;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class RecordsAvailableTabListener implements View.OnClickListener {
    final RecordsHandler handler;

    RecordsAvailableTabListener(RecordsHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onClick(View v) {
        handler.listView.setMode(PullToRefreshBase.Mode.BOTH);

        if (handler.availableRecords != null
                && handler.availableRecords.size() > 0) {
            handler.switchTab(RecordsHandler.TAB_AVAILABLE);
        } else {
            // switchTab runs before requestRecords, so the request is made with the available tab
            // already selected.
            handler.switchTab(RecordsHandler.TAB_AVAILABLE);
            handler.requestRecords();
        }
    }
}
