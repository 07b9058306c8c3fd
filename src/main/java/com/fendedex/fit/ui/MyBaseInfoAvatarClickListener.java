/*
 * A click listener holding the MyBaseInfoActivity it was built with; any click calls that
 * activity's showPhotoDialog.
 */
package com.fendedex.fit.ui;

import android.view.View;

/**
 * A click only opens the photo dialog.
 */
class MyBaseInfoAvatarClickListener implements View.OnClickListener {

    final MyBaseInfoActivity activity;

    MyBaseInfoAvatarClickListener(MyBaseInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showPhotoDialog();
    }
}
