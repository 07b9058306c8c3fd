/*
 * Handles the button on the last guide page: it records that the first run is done, starts the
 * main screen, then finishes the adapter's context, which must be a GuideActivity.
 */
package com.fendedex.fit.adapter;

import android.view.View;

import com.fendedex.fit.ui.GuideActivity;

class GuideButtonClickListener implements android.view.View.OnClickListener {

    final SplashPagerAdapter adapter;

    GuideButtonClickListener(SplashPagerAdapter adapter) {
        super();
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        adapter.markFirstRunDone();
        adapter.startMainActivity();
        GuideActivity activity = (GuideActivity) adapter.context;
        activity.finish();
    }
}
