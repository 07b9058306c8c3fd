package com.fendedex.fit.view;

import android.app.AlertDialog;
import android.view.View;
import android.view.View.OnClickListener;

import com.fendedex.fit.view.DialogTool.OnBtnClickLister;

final class ConfirmCallbackDismissListener implements OnClickListener {
    
    final OnBtnClickLister callback;
    final AlertDialog dialog;
    
    ConfirmCallbackDismissListener(OnBtnClickLister callback, AlertDialog dialog) {
      this.callback = callback;
      this.dialog = dialog;
    }

    /**
     * Calls back before dismissing, so the dialog is still showing; a null callback only closes
     * it.
     */
    public void onClick(View v) {
      if (callback != null) {
        callback.onBtnClick(v);
      }
      dialog.dismiss();
    }
  }
