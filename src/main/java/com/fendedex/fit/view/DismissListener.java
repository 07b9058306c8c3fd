/*
 * Click listener that only dismisses the dialog it was built with, for buttons that need no
 * callback.
 */
package com.fendedex.fit.view;

import android.app.AlertDialog;
import android.view.View;
import android.view.View.OnClickListener;

final class DismissListener implements OnClickListener {
    
    final AlertDialog dialog;
    
    DismissListener(AlertDialog dialog) {
      this.dialog = dialog;
    }

    public void onClick(View v) {
      dialog.dismiss();
    }
  }
