package com.fendedex.fit.ui;

import android.view.View;

import com.fendedex.fit.R;
import com.fendedex.fit.data.User;

/**
 * The star of the newer gym detail screen: flips the favourite, or opens login when nobody is logged in.
 */
class GymDetailNewFavoriteListener implements View.OnClickListener {
	final GymDetailNewActivity activity;

	GymDetailNewFavoriteListener(GymDetailNewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (null != User.getUser(activity)) {
			if (1 == activity.collectFlag) {
				activity.collectFlag = 0;
				activity.collectGym(0);
				activity.titleBar.setRightAction(R.drawable.unstar);
			} else {
				activity.collectFlag = 1;
				activity.collectGym(1);
				activity.titleBar.setRightAction(R.drawable.star);
			}
		} else {
			ActivityUtil.openLogin(activity, false);
		}
	}
}
