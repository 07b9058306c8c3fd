/*
 * Message-dialog click handler that dismisses the dialog. When the dialog was opened from the
 * capture activity, it also restarts that activity's camera preview.
 */
package com.fendedex.fit.view;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.view.View.OnClickListener;

import com.fendedex.fit.ui.MipcaActivityCapture;

/**
 * <p>Title: ScannerDismissClickListener.java</p>
 * <p>Description: 消息提示框事件，</p>
 */
final class ScannerDismissClickListener implements OnClickListener {
    
    final AlertDialog dialog;
    final Context context;
    
    ScannerDismissClickListener(AlertDialog dialog, Context context) {
      this.dialog = dialog;
      this.context = context;
    }

    public void onClick(View v) {
      dialog.dismiss();
      // Any other context gets only the dismissal, so the same dialog works outside the scanner
      // screen.
      if (context instanceof MipcaActivityCapture) {
    	  ((MipcaActivityCapture)context).restartPreview();
      }
    }
    
  }
