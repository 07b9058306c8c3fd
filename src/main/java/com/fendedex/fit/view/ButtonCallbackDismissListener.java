package com.fendedex.fit.view;

import android.app.AlertDialog;
import android.view.View;
import android.view.View.OnClickListener;

import com.fendedex.fit.view.DialogTool.OnBtnClickLister;

/**
 * <p>Title: ButtonCallbackDismissListener.java</p>
 * <p>Description: 回调方法，然后关闭对话框</p>
 */
final class ButtonCallbackDismissListener implements OnClickListener {
    
    final OnBtnClickLister callback;
    final AlertDialog dialog;
    
    ButtonCallbackDismissListener(OnBtnClickLister callback, AlertDialog dialog) {
      this.callback = callback;
      this.dialog = dialog;
    }

    /**
     * The callback runs before dismiss, while the dialog is still showing; with a null callback it
     * only closes.
     */
    public void onClick(View v) {
      if (callback != null) {
        callback.onBtnClick(v);
      }
      dialog.dismiss();
    }
  }
