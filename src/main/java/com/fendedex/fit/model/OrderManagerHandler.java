/*
 * Fetches the current user's orders once, at construction, and shows them in a list. The
 * constructor fires the request; onSuccess parses the response into an Orders wrapper and only
 * then builds the list view and adapter. getAdapter therefore returns null until a response has
 * arrived, and each success builds a new adapter.
 */
package com.fendedex.fit.model;

import android.content.Context;
import android.view.View;
import android.widget.ListView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.fendedex.fit.R;
import com.fendedex.fit.adapter.OrdersManagerAdapter;
import com.fendedex.fit.data.Order;
import com.fendedex.fit.data.User;
import com.fendedex.fit.util.FitnessAPI;

public class OrderManagerHandler extends BaseIonRequest  {

	public static final int STATUS_INVALID = 0;
	public static final int STATUS_VALID = 1;

	private OrdersManagerAdapter adapter;

	private View rootView;

	private ListView listView;
	

	private Order[] orders;
	
	public OrderManagerHandler(Context context, View rootView) {
		super(context);
		this.rootView = rootView;
		loadOrders();
	}
	


	/**
	 * 异步加载订单,订单分为无效和有效两种
	 */
	private void loadOrders() {
		User user = User.getUser(context);
		// Without a logged-in user, the order URL is built with id -1.
		int userId = -1;
		if (user != null) {
			userId = user.getId();
		}
		String url = FitnessAPI.getListOrderUrl(userId);
		request(url);
	}

	

	/**
	 * 刷新适配器
	 */
	private void refreshAdapter() {
		adapter.notifyDataSetChanged();
	}
	

	private void initList(View rootView) {
		// 因为输出使用ListView，把GridView去掉
		rootView.findViewById(R.id.gv_orders).setVisibility(View.GONE);
		listView = (ListView) rootView.findViewById(R.id.lv_orders);
		listView.setVisibility(View.VISIBLE);
		adapter = new OrdersManagerAdapter(context, orders);
		listView.setAdapter(adapter);
		adapter.notifyDataSetChanged();
	}
	
	public OrdersManagerAdapter getAdapter() {
		return adapter;
	}


	@Override
	protected void onSuccess(JsonObject response) {
		orders = new Gson().fromJson(response.toString(), OrderManagerHandler.Orders.class).getOrders();
		initList(rootView);
		
	}


	@Override
	protected void onFailure(String err) {
		showErrorMessage(err, false);	
	}
	
	

	public static class Orders {
		private Order[] orderArray;
		/**
		 * transient keeps Gson from reading or writing this back reference, so only orderArray is
		 * filled from the JSON.
		 */
		final transient OrderManagerHandler handler;

		public Orders(OrderManagerHandler handler) {
			this.handler = handler;
		}

		public Order[] getOrders() {
			return orderArray;
		}
	}
}
