/*
 * Opens a group activity in the in-app web view when its row in a gym-detail list is tapped.
 */
package com.fendedex.fit.model;

import android.view.View;
import android.widget.AdapterView;

import com.fendedex.fit.ui.ActivityUtil;
import com.fendedex.fit.util.FitnessAPI;

class GroupActivityItemClick implements AdapterView.OnItemClickListener {
	final GymDetailHandler handler;
	GroupActivityItemClick(GymDetailHandler handler) {
		this.handler = handler;
	}
	
	@Override
	public void onItemClick(AdapterView<?> adapter, View v, int position, long id) {
		// The tapped position indexes the handler's group-activity array directly, so the rows
		// must keep that array's order.
		int groupActivityId = handler.gymInfo.getGroupActivities()[position].getId();
		ActivityUtil.openWebview(handler.context, FitnessAPI.getGroupActivity(groupActivityId));
	}
}
