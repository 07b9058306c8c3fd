package com.fendedex.fit.model;

/**
 * The homepage banner's auto-scroll clock: every 3 s, while auto-scroll is on, asks the pager's
 * handler (what 0) to show the next banner.
 */
class AutoScrollTask implements Runnable
{
	final HomeViewPager pager;

	AutoScrollTask(HomeViewPager pager)
	{
		this.pager = pager;
	}

	@Override
	public void run()
	{
		while (true)
		{
			try
			{
				Thread.sleep(3000L);
			}
			catch (InterruptedException e)
			{
				return;
			}
			if (pager.autoScrollEnabled)
			{
				pager.autoScrollHandler.sendEmptyMessage(0);
			}
		}
	}
}
