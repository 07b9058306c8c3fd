/*
 * Opens the product detail screen when a row of the gym's idle-activity list is tapped, using the
 * handler's loaded gym info; it ignores the tap when that info, the array or the entry is null.
 */
package com.fendedex.fit.model;

import android.view.View;
import android.widget.AdapterView;

import com.fendedex.fit.ui.ActivityUtil;

class GymIdleItemClick implements AdapterView.OnItemClickListener
{
	final GymDetailNewHandler handler;

	GymIdleItemClick(GymDetailNewHandler handler)
	{
		this.handler = handler;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id)
	{
		// The row position indexes the idle-activities array directly.
		if (handler.info != null && handler.info.getIdleActivities() != null
				&& handler.info.getIdleActivities()[position] != null)
		{
			ActivityUtil.openProductDetail(handler.context, String
					.valueOf(handler.info.getIdleActivities()[position].getId()));
		}
	}
}
