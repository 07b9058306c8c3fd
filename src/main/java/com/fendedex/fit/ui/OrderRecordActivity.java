package com.fendedex.fit.ui;

import android.os.Bundle;
import android.view.View;

import com.fendedex.fit.R;
import com.fendedex.fit.model.OrderManagerHandler;

/**
 * The "my orders" list: inflates activity_order and lets OrderManagerHandler load and show the orders.
 */
public class OrderRecordActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		View contentView = View.inflate(this, R.layout.activity_order, null);
		setContentView(contentView);

		if (titleBar != null) {
			titleBar.setTitle("我的订单");
			titleBar.setBackAction(0);
		}

		new OrderManagerHandler(this, contentView);
	}
}
