package com.fendedex.fit.model;

class RecordsReloadRunnable2 implements Runnable {
    final RecordsHandler handler;

    RecordsReloadRunnable2(RecordsHandler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        // The d() check happens at run time, so f() is skipped whenever it fails.
        if (handler.listView.d()) {
            handler.listView.f();
        }
    }
}
