package com.fendedex.fit.ui;

import android.view.View;

class MaleTabClickListener implements View.OnClickListener {

    final MyBaseInfoActivity activity;

    MaleTabClickListener(MyBaseInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.maleButton.setSelected(true);
        activity.femaleButton.setSelected(false);
        // Code 1 goes with maleButton selected. changeSex receives the value just stored.
        activity.newSex = 1;
        activity.changeSex(activity.newSex);
    }
}
