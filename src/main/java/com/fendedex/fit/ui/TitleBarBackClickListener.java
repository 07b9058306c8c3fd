/*
 * Back button action for the title bar, chosen by its mode. Mode 0 finishes the host activity,
 * mode 1 pops the support fragment back stack, and any other mode does nothing.
 */
package com.fendedex.fit.ui;

import android.support.v4.app.FragmentManager;
import android.view.View;

class TitleBarBackClickListener implements View.OnClickListener {

    final TitleBar bar;

    TitleBarBackClickListener(TitleBar bar) {
        this.bar = bar;
    }

    @Override
    public void onClick(View v) {
        switch (bar.mode) {
            case 0:
                bar.activity.finish();
                break;
            case 1:
                FragmentManager manager = bar.activity.getSupportFragmentManager();
                // popBackStack is asynchronous, and with an empty back stack nothing is popped and
                // the activity stays open.
                manager.popBackStack();
                break;
            default:
                break;
        }
    }
}
