/*
 * Click handler for the cancel text that closes the IosDialog's underlying Dialog, whatever view
 * was clicked.
 */
package com.fendedex.fit.iosdialogtheme;

import android.view.View;

class IosDialogDismissListener implements View.OnClickListener {
    final IosDialog dialog;

    IosDialogDismissListener(IosDialog iosdialog) {
        dialog = iosdialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dialog.dismiss();
    }
}
