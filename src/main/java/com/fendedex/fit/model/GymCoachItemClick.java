/*
 * Opens the coach detail screen when a row of the gym's coach list is tapped, reading the coach
 * from the handler's loaded gym info; a null info, array or entry makes the tap do nothing.
 */
package com.fendedex.fit.model;

import android.view.View;
import android.widget.AdapterView;

import com.fendedex.fit.ui.ActivityUtil;

class GymCoachItemClick implements AdapterView.OnItemClickListener
{
	final GymDetailNewHandler handler;

	GymCoachItemClick(GymDetailNewHandler handler)
	{
		this.handler = handler;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id)
	{
		// Position maps one-to-one to the coaches array index, and the coach id is passed on as a
		// string.
		if (handler.info != null && handler.info.getGymCoaches() != null
				&& handler.info.getGymCoaches()[position] != null)
		{
			ActivityUtil.openCoachDetail(handler.context, String.valueOf(handler.info
					.getGymCoaches()[position].getId()));
		}
	}
}
