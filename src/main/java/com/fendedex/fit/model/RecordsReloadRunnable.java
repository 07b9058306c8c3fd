package com.fendedex.fit.model;

class RecordsReloadRunnable implements Runnable {
    final RecordsHandler handler;

    RecordsReloadRunnable(RecordsHandler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        // Checked when the runnable runs, not when posted: f() runs only if d() then holds.
        if (handler.listView.d()) {
            handler.listView.f();
        }
    }
}
