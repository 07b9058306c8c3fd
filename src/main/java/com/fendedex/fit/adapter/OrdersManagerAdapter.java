/*
 * Lists orders in rows that show order number, payment status, coach and type, the order price,
 * the lesson count, the time and the amount paid. Each getView call rebinds its row from
 * orders[position] and attaches OrdersManagerClickListener to the button area of unpaid orders
 * only.
 */
package com.fendedex.fit.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fendedex.fit.R;
import com.fendedex.fit.data.Order;
import com.fendedex.fit.util.StringUtils;

public class OrdersManagerAdapter extends BaseAdapter {
	Order[] orders;

	Context context;
	private	boolean	unpaid = false;

	/**
	 * A null array becomes an empty one, so getCount returns 0 and no index is read.
	 */
	public OrdersManagerAdapter(Context context, Order[] orders) {
		this.orders = orders;
		this.context = context;
		if (this.orders == null) {
			this.orders = new Order[0];
		}
	}

	@Override
	public int getCount() {
		return orders != null ? orders.length : 0;
	}

	@Override
	public Object getItem(int arg0) {
		return orders[arg0];
	}

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}

	/**
	 * These three fields are overwritten on every getView call, so they hold the values of the row
	 * bound last, not of a particular row.
	 */
	float	price;
	String coachName;
	private int 	coachId;
	@Override
	public View getView(final int position, View view, ViewGroup arg2) {
		if (view == null) {
			view = LayoutInflater.from(context).inflate(
					R.layout.order_manager_item, null);
		}
		TextView orderId = (TextView) view.findViewById(R.id.OrderId);
		TextView status = (TextView) view.findViewById(R.id.status);
		LinearLayout buttonLinear = (LinearLayout) view.findViewById(R.id.line_order_button);
		final String orderIdText = "单号 :" + orders[position].getOrderId();
		orderId.setText(orderIdText);

		// Status 0 is unpaid and 1 is paid; every other value is shown as cancelled.
		unpaid = orders[position].getStatus() == 0;
		if (unpaid) {//此处为未支付订单的状态；1为成功；其他的均为取消
			status.setText("未支付");
		} else if (1 == orders[position].getStatus()) {
			status.setText("支付成功");
		} else {
			status.setText("取消订单");
		}

		TextView name = (TextView) view.findViewById(R.id.first_line_order);
		TextView summary = (TextView) view.findViewById(R.id.second_line_order);

		name.setText(orders[position].getCoachName() + "("
				+ orders[position].getType() + ")");
		price = orders[position].getpprice();
		coachName = orders[position].getCoachName();
		coachId = orders[position].getCoachId();

		TextView price = (TextView) view.findViewById(R.id.order_price);
		// The order price goes through StringUtils.removeDecimal, while the amount paid below is
		// shown as the raw float.
		price.setText("￥"
				+ StringUtils.removeDecimal("" + orders[position].getoPrice()));
		TextView count = (TextView) view.findViewById(R.id.tvUserCountOfOrder);
		count.setText("x" + orders[position].getNumber());

		TextView time = (TextView) view.findViewById(R.id.tvTimeOfOrder);
		TextView classCount = (TextView) view.findViewById(R.id.tvCountOfOrder);
		TextView pprice = (TextView) view.findViewById(R.id.tvppriceOfOrder);

		time.setText(orders[position].getTime());
		classCount.setText("共" + orders[position].getNumber() + "节课");
		pprice.setText("实付：￥" + orders[position].getpprice());

		// Passing null clears a listener left on a recycled view by an earlier unpaid order.
		buttonLinear.setOnClickListener(unpaid ? new OrdersManagerClickListener(this, position) : null);
		return view;
	}
}
