package com.fendedex.fit.model;

import android.view.View;

class CollectionsTabTwoClick implements View.OnClickListener
{

	final MyCollectionsHandler handler;

	CollectionsTabTwoClick(MyCollectionsHandler handler)
	{
		this.handler = handler;
	}

	@Override
	public void onClick(View v)
	{
		// Mirror of CollectionsTabOneClick: coachButton gets the colours gymButton gets there.
		// Switches to tab 1.
		handler.gymButton.setTextColor(handler.context.getResources().getColor(
				2131492943));
		handler.gymButton.setBackgroundResource(2130837775);
		handler.coachButton.setBackgroundResource(2130837788);
		handler.coachButton.setTextColor(handler.context.getResources().getColor(
				2131492902));
		handler.switchTab(1);
	}
}
