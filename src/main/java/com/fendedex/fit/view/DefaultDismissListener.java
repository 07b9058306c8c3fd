package com.fendedex.fit.view;

import android.app.AlertDialog;
import android.view.View;
import android.view.View.OnClickListener;

final class DefaultDismissListener implements OnClickListener {
    
    final AlertDialog dialog;
    
    DefaultDismissListener(AlertDialog dialog) {
      this.dialog = dialog;
    }

    /**
     * Only closes; used when no custom click listener is given.
     */
    public void onClick(View v) {
      dialog.dismiss();
    }
  }
