package com.fendedex.fit.ui;

import android.content.DialogInterface;

class ProgressDialogShowListener implements DialogInterface.OnShowListener {

    final CustomProgressDialog dialog;

    ProgressDialogShowListener(CustomProgressDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onShow(DialogInterface dialogInterface) {
        // The animation starts only once the dialog is shown, so the image is on screen.
        dialog.loadingImage.startAnimation(dialog.loadingAnimation);
    }
}
