/*
 * Ends the pull-to-refresh state of the order detail screen when run, as a Runnable that can be
 * posted.
 */
package com.fendedex.fit.model;

class OrderDetailRefreshTask implements Runnable
{

	final OrderDetailHandler handler;

	OrderDetailRefreshTask(OrderDetailHandler handler)
	{
		this.handler = handler;
	}

	@Override
	public void run()
	{
		handler.ptrLayout.refreshComplete();

	}

}
