/*
 * On click, opens the comments list for the coach shown in the activity, passing its id under the
 * key coachId.
 */
package com.fendedex.fit.ui;

import android.os.Bundle;
import android.view.View;

class CoachDetailsCommentsClickListener implements View.OnClickListener {

    final CoachDetailsActivity activity;

    CoachDetailsCommentsClickListener(CoachDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        // coachInfo must already be set when the click happens, because its id is read here.
        bundle.putInt("coachId", activity.coachInfo.getcoachId());
        ActivityUtil.openCommentsList(activity, bundle);
    }
}
