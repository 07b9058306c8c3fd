package com.fendedex.fit.ui;

import android.view.View;

class MaleTabClickListener implements View.OnClickListener {

    final MyBaseInfoActivity activity;

    MaleTabClickListener(MyBaseInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.sexButton.setSelected(true);
        activity.ageButton.setSelected(false);
        // Code 1 goes with sexButton selected. changeSex receives the value just stored.
        activity.newSex = 1;
        activity.changeSex(activity.newSex);
    }
}
