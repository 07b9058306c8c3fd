/*
 * Opens an idle activity in the in-app web view when its row in a gym-detail list is tapped.
 */
package com.fendedex.fit.model;

import android.view.View;
import android.widget.AdapterView;

import com.fendedex.fit.ui.ActivityUtil;
import com.fendedex.fit.util.FitnessAPI;

class IdleActivityItemClick implements AdapterView.OnItemClickListener {
	final GymDetailHandler handler;
	IdleActivityItemClick(GymDetailHandler handler) {
		this.handler = handler;
	}
	
	@Override
	public void onItemClick(AdapterView<?> adapter, View v, int position, long id) {
		// The position indexes the handler's idle-activity array, so the rows must keep that
		// array's order.
		int activityId = handler.gymInfo.getIdleActivities()[position].getId();
		ActivityUtil.openWebview(handler.context, FitnessAPI.getIdleActivity(activityId));
	}
}
