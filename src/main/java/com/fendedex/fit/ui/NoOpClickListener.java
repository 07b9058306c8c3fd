/*
 * Click listener whose handler has no effect. Attaching it gives a view a click handler that does
 * nothing.
 */
package com.fendedex.fit.ui;

import android.view.View;

class NoOpClickListener implements View.OnClickListener {

    final MyBaseInfoNewActivity activity;

    NoOpClickListener(MyBaseInfoNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        /* no-op click listener */
    }
}
