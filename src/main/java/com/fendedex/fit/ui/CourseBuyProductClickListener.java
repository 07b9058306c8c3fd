/*
 * On click, opens the production info screen with the activity's courseInfoItems list stored under
 * the key productionInfo.
 */
package com.fendedex.fit.ui;

import android.os.Bundle;
import android.view.View;

import java.util.ArrayList;

class CourseBuyProductClickListener implements View.OnClickListener {

    final CourseBuyDetailActivity activity;

    CourseBuyProductClickListener(CourseBuyDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        // courseInfoItems must really be an ArrayList at runtime, or this cast throws
        // ClassCastException when the button is clicked.
        bundle.putStringArrayList("productionInfo", (ArrayList<String>) activity.courseInfoItems);
        ActivityUtil.openProductionInfo(activity, bundle);
    }
}
