/*
 * Opens the coach detail screen for the coach whose row was tapped in a gym-detail coach list.
 */
package com.fendedex.fit.model;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.fendedex.fit.ui.ActivityUtil;

class GymDetailCoachItemClick implements AdapterView.OnItemClickListener {
	final GymDetailHandler handler;
	GymDetailCoachItemClick(GymDetailHandler handler) {
		this.handler =handler;	
	}
	
	@Override
	public void onItemClick(AdapterView<?> adapter, View v, int position, long id) {
    	Bundle bundle = new Bundle();  
    	// The position indexes the handler's coach array directly, so the rows must keep that
    	// array's order.
    	int coachId = handler.gymInfo.getGymCoaches()[position].getId();
        // An int goes under "coachId" here; openCoachDetail sends a String under the same key to a
        // different screen.
        bundle.putInt("coachId", coachId);  
		ActivityUtil.openCoachDetails(handler.context, bundle);
	}
}
