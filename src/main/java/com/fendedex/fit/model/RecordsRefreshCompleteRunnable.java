package com.fendedex.fit.model;

class RecordsRefreshCompleteRunnable implements Runnable {
    final RecordsHandler handler;

    RecordsRefreshCompleteRunnable(RecordsHandler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        // Checked when the runnable runs, not when posted: onRefreshComplete() runs only if isRefreshing() then holds.
        if (handler.listView.isRefreshing()) {
            handler.listView.onRefreshComplete();
        }
    }
}
