package com.fendedex.fit.view;

import android.app.AlertDialog;
import android.view.View;
import android.view.View.OnClickListener;

final class SingleDismissListener implements OnClickListener {
    
    final AlertDialog dialog;
    
    SingleDismissListener(AlertDialog dialog) {
      this.dialog = dialog;
    }

    /**
     * Only closes the dialog; no callback is involved.
     */
    public void onClick(View v) {
      dialog.dismiss();
    }
  }
