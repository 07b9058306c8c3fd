package com.fendedex.fit.model;

import android.view.View;

class CollectionsTabOneClick implements View.OnClickListener
{

	final MyCollectionsHandler handler;

	CollectionsTabOneClick(MyCollectionsHandler handler)
	{
		this.handler = handler;
	}

	@Override
	public void onClick(View v)
	{
		// Mirror of CollectionsTabTwoClick: gymButton gets the colours coachButton gets there.
		// Switches to tab 2.
		handler.gymButton.setTextColor(handler.context.getResources().getColor(
				2131492902));
		handler.gymButton.setBackgroundResource(2130837788);
		handler.coachButton.setBackgroundResource(2130837775);
		handler.coachButton.setTextColor(handler.context.getResources().getColor(
				2131492943));
		handler.switchTab(2);
	}
}
