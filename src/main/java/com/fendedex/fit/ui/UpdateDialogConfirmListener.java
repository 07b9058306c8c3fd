/*
 * Dialog button handler that exits the whole application through LocationApplication on any click,
 * whichever view was pressed.
 */
package com.fendedex.fit.ui;

import android.view.View;

import com.fendedex.fit.model.LocationApplication;
import com.fendedex.fit.view.DialogTool;

class UpdateDialogConfirmListener implements DialogTool.OnBtnClickLister {

    final MainActivity activity;

    UpdateDialogConfirmListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBtnClick(View v) {
        LocationApplication.getInstance().exitApp();
    }
}
