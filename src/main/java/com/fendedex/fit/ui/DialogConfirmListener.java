/*
 * Dialog button handler that finishes the given activity when it was built with confirm true. When
 * built with false, a click has no effect here.
 */
package com.fendedex.fit.ui;

import android.view.View;

import com.fendedex.fit.view.DialogTool;

class DialogConfirmListener implements DialogTool.OnBtnClickLister {

    final boolean confirm;
    final BaseActivity activity;

    DialogConfirmListener(BaseActivity activity, boolean confirm) {
        this.confirm = confirm;
        this.activity = activity;
    }

    @Override
    public void onBtnClick(View v) {
        if(confirm) {
            activity.finish();
        }
    }
}
