/*
 * Opens the product detail screen when a row of the gym's group-activity list is tapped, using the
 * handler's gym info; it does nothing while that info, the array or the tapped entry is null.
 */
package com.fendedex.fit.model;

import android.view.View;
import android.widget.AdapterView;

import com.fendedex.fit.ui.ActivityUtil;

class GymGroupItemClick implements AdapterView.OnItemClickListener
{
	final GymDetailNewHandler handler;

	GymGroupItemClick(GymDetailNewHandler handler)
	{
		this.handler = handler;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id)
	{
		// The tapped position is used directly as the index into the group-activities array.
		if (handler.info != null && handler.info.getGroupActivities() != null
				&& handler.info.getGroupActivities()[position] != null)
		{
			ActivityUtil.openProductDetail(handler.context, String
					.valueOf(handler.info.getGroupActivities()[position]
							.getId()));
		}
	}
}
