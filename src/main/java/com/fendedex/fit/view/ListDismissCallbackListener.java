package com.fendedex.fit.view;

import android.app.AlertDialog;
import android.view.View;
import android.view.View.OnClickListener;

import com.fendedex.fit.view.DialogTool.OnBtnClickLister;

final class ListDismissCallbackListener implements OnClickListener {
    
    final AlertDialog dialog;
    final OnBtnClickLister callback;
    
    ListDismissCallbackListener(AlertDialog dialog, OnBtnClickLister callback) {
      this.dialog = dialog;
      this.callback = callback;
    }

    /**
     * dismiss runs before the callback, unlike the two-button listeners; a null callback is
     * skipped.
     */
    public void onClick(View v) {
      dialog.dismiss();
      if (callback != null) {
        callback.onBtnClick(v);
      }
    }
  }
