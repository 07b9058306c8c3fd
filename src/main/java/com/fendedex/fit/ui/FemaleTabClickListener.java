package com.fendedex.fit.ui;

import android.view.View;

class FemaleTabClickListener implements View.OnClickListener {

    final MyBaseInfoActivity activity;

    FemaleTabClickListener(MyBaseInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.maleButton.setSelected(false);
        activity.femaleButton.setSelected(true);
        // Code 2 goes with femaleButton selected. The two tab listeners must keep distinct codes.
        activity.newSex = 2;
        activity.changeSex(activity.newSex);
    }
}
