package com.fendedex.fit.ui;

import android.view.View;

class FemaleTabClickListener implements View.OnClickListener {

    final MyBaseInfoActivity activity;

    FemaleTabClickListener(MyBaseInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.sexButton.setSelected(false);
        activity.ageButton.setSelected(true);
        // Code 2 goes with ageButton selected. The two tab listeners must keep distinct codes.
        activity.newSex = 2;
        activity.changeSex(activity.newSex);
    }
}
