/*
 * Single-button click handler: it dismisses the dialog, then passes the clicked view to the
 * callback if there is one.
 */
package com.fendedex.fit.view;

import android.app.AlertDialog;
import android.view.View;
import android.view.View.OnClickListener;

import com.fendedex.fit.view.DialogTool.OnBtnClickLister;

final class DismissCallbackListener implements OnClickListener {
    
    final AlertDialog dialog;
    final OnBtnClickLister callback;
    
    DismissCallbackListener(AlertDialog dialog, OnBtnClickLister callback) {
      this.dialog = dialog;
      this.callback = callback;
    }

    public void onClick(View v) {
      // Dismissing first leaves the dialog closed even if the callback throws.
      dialog.dismiss();
      if (callback != null) {
        callback.onBtnClick(v);
      }
    }
  }
