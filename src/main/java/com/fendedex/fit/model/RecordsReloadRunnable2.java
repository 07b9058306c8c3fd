package com.fendedex.fit.model;

class RecordsReloadRunnable2 implements Runnable {
    final RecordsHandler handler;

    RecordsReloadRunnable2(RecordsHandler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        // The isRefreshing() check happens at run time, so onRefreshComplete() is skipped whenever it fails.
        if (handler.listView.isRefreshing()) {
            handler.listView.onRefreshComplete();
        }
    }
}
