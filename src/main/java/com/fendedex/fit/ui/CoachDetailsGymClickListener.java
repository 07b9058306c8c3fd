/*
 * On click, opens the gym detail screen for the coach's gym. The gym id from coachInfo goes under
 * the key gymId, and coachInfo must already be set.
 */
package com.fendedex.fit.ui;

import android.os.Bundle;
import android.view.View;

class CoachDetailsGymClickListener implements View.OnClickListener {

    final CoachDetailsActivity activity;

    CoachDetailsGymClickListener(CoachDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        bundle.putInt("gymId", activity.coachInfo.getGymId());
        ActivityUtil.openGymDetail(activity.getContext(), bundle);
    }
}
