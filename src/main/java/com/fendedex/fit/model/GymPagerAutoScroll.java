/*
 * Runs as a background loop that every three seconds, while the pager's autoScrolling flag is set,
 * asks the pager's scrollHandler for a page advance with message 0.
 */
package com.fendedex.fit.model;

class GymPagerAutoScroll implements Runnable
{
	final GymViewPager pager;

	GymPagerAutoScroll(GymViewPager pager)
	{
		this.pager = pager;
	}

	@Override
	public void run()
	{

		// The exit test comes after each pause, so the body runs at least once and stops only once
		// scrollLocked is true.
		do
		{
			try
			{
				Thread.sleep(3000L);
			}
			catch (InterruptedException e)
			{
				e.printStackTrace();
			}
			if (pager.autoScrolling)
			{

				// Message 0 reaches the handler 1.5 seconds later, so each advance lands about 4.5
				// seconds after its pause began.
				pager.scrollHandler.sendEmptyMessageDelayed(0, 1500);
			}
		}
		while (!pager.scrollLocked);

	}

}
