/*
 * Click handler for the gym tab: it restyles the two tab buttons held by MyCollectionsHandler and
 * then asks that handler to switch to TYPE_GYM.
 */
package com.fendedex.fit.model;

import android.view.View;

import com.fendedex.fit.R;

class CollectionsGymTabClick implements View.OnClickListener
{

	final MyCollectionsHandler handler;

	CollectionsGymTabClick(MyCollectionsHandler handler)
	{
		this.handler = handler;
	}

	@Override
	public void onClick(View v)
	{
		// Mirror of CollectionsCoachTabClick: gymButton gets the colours coachButton gets there.
		// Switches to tab 2.
		handler.gymButton.setTextColor(handler.context.getResources().getColor(
				R.color.selected_text_color));
		handler.gymButton.setBackgroundResource(R.drawable.tab_btn_secected);
		handler.coachButton.setBackgroundResource(R.drawable.tab_btn_adle);
		handler.coachButton.setTextColor(handler.context.getResources().getColor(
				R.color.unselected_text_color));
		// This runs on every click, even when the gym tab is already the selected one.
		handler.switchTab(MyCollectionsHandler.TYPE_GYM);
	}
}
