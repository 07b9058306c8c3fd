/*
 * Switches the records list to the finished-records tab, with pull-to-refresh enabled at both
 * ends. Records are requested only when the cached finished list is null or empty.
 */
package com.fendedex.fit.model;

import android.view.View;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class RecordsFinishedTabListener implements View.OnClickListener {
    final RecordsHandler handler;

    RecordsFinishedTabListener(RecordsHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onClick(View v) {
        handler.listView.setMode(PullToRefreshBase.Mode.BOTH);

        if (handler.finishedRecords != null
                && handler.finishedRecords.size() > 0) {
            handler.switchTab(RecordsHandler.TAB_FINISHED);
        } else {
            // switchTab runs before requestRecords, so the request is made with the finished tab
            // already selected.
            handler.switchTab(RecordsHandler.TAB_FINISHED);
            handler.requestRecords();
        }
    }
}
