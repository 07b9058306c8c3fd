/*
 * Handles the confirm button of an order dialog by sending a new booking request for the current
 * order.
 */
package com.fendedex.fit.model;

import android.view.View;

import com.fendedex.fit.view.DialogTool;

class OrderDetailSubmitClick implements DialogTool.OnBtnClickLister
{
	final OrderDetailHandler handler;

	OrderDetailSubmitClick(OrderDetailHandler handler)
	{
		this.handler = handler;
	}

	@Override
	public void onBtnClick(View v)
	{
		// A new request object is built on every click, using the member id from the loaded order
		// detail and the handler's order id.
		new OrderDetailHandler.SubmitBespeakRequest(handler, handler.context).requestBespeak(
				handler.detail.getMemberId(), handler.orderId);
	}

}
