/*
 * Advances the gym pager one page with a smooth scroll each time it receives message 0, keeping
 * the page counter and the ViewPager in step.
 */
package com.fendedex.fit.model;

import android.os.Handler;
import android.os.Message;

class GymPagerHandler extends Handler
{
	final GymViewPager pager;

	GymPagerHandler(GymViewPager pager)
	{
		this.pager = pager;
	}

	@Override
	public void handleMessage(Message msg)
	{
		if (msg.what == 0)
		{
			pager.currentPage.incrementAndGet();
			// The counter is bumped first and the new value is read back, so page 3 becomes 4
			// before setCurrentItem runs.
			pager.viewPager.setCurrentItem(pager.currentPage.get(), true);
		}
		super.handleMessage(msg);
	}
}
