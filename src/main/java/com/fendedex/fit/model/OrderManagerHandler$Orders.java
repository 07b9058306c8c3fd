package com.fendedex.fit.model;

import com.fendedex.fit.data.Order;

public class OrderManagerHandler$Orders {
	private Order[] orderArray;
	final OrderManagerHandler handler;

	public OrderManagerHandler$Orders(OrderManagerHandler handler) {
		this.handler = handler;
	}

	public Order[] getOrders() {
		return orderArray;
	}
}
