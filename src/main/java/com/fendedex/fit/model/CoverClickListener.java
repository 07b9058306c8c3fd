/*
 * On each click, passes the description of the GymInfo given at construction to
 * ActivityUtil.openWebText, using the handler's context.
 */
package com.fendedex.fit.model;

import android.view.View;

import com.fendedex.fit.data.GymInfo;
import com.fendedex.fit.ui.ActivityUtil;

/**
 * Opens the gym's description when its cover icon is tapped.
 */
class CoverClickListener implements View.OnClickListener {
	final GymDetailHandler handler;
	/**
	 * This reference is fixed here, so clicks keep showing this gym even if the handler later
	 * holds another.
	 */
	final GymInfo gymInfo;

	CoverClickListener(GymDetailHandler handler, GymInfo gymInfo) {
		this.handler = handler;
		this.gymInfo = gymInfo;
	}

	@Override
	public void onClick(View v) {
		ActivityUtil.openWebText(handler.context, gymInfo.getDescription());
	}
}
