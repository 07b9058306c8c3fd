package com.fendedex.fit.ui;

import android.view.View;

/**
 * A click only opens the photo dialog.
 */
class MyBaseInfoRefreshClickListener implements View.OnClickListener {

    final MyBaseInfoActivity activity;

    MyBaseInfoRefreshClickListener(MyBaseInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showPhotoDialog();
    }
}
