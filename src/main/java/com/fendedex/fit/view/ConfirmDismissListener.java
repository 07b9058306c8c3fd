package com.fendedex.fit.view;

import android.app.AlertDialog;
import android.view.View;
import android.view.View.OnClickListener;

/**
 * Only closes the dialog; the left button of showTwoButtonDialogWithText.
 */
final class ConfirmDismissListener implements OnClickListener {
    
    final AlertDialog dialog;
    
    ConfirmDismissListener(AlertDialog dialog) {
      this.dialog = dialog;
    }

    public void onClick(View v) {
      dialog.dismiss();
    }
  }
