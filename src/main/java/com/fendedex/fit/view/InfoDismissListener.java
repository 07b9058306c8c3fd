package com.fendedex.fit.view;

import android.app.AlertDialog;
import android.view.View;
import android.view.View.OnClickListener;

/**
 * <p>Title: InfoDismissListener.java</p>
 * <p>Description: 关闭对话框事件</p>
 */
final class InfoDismissListener implements OnClickListener{
    
    final AlertDialog dialog;
    
	InfoDismissListener(AlertDialog dialog) {
      this.dialog = dialog;
    }

    /**
     * Only closes; the left button of showTwoButtonDialog, which never calls the callback.
     */
    public void onClick(View v) {
      dialog.dismiss();
    }
  }
