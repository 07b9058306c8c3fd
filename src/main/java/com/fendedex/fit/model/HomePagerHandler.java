/*
 * Moves the home pager forward one page when message 0 arrives, jumping without animation, with
 * the page counter shared through the pager.
 */
package com.fendedex.fit.model;

import android.os.Handler;
import android.os.Message;

class HomePagerHandler extends Handler
{

	final HomeViewPager pager;

	HomePagerHandler(HomeViewPager pager)
	{
		this.pager = pager;
	}

	@Override
	public void handleMessage(Message msg)
	{
		if (msg.what == 0)
		{
			pager.currentPageIndex.incrementAndGet();
			// Passing false switches pages instantly; after the increment, index 5 becomes 6 and
			// page 6 shows at once.
			pager.viewPager.setCurrentItem(pager.currentPageIndex.get(), false);
		}
		super.handleMessage(msg);
	}
}
