/*
 * Shows one order's details: the layout is inflated, the title bar is set, and the "orderId" extra
 * goes to an OrderDetailHandler that requests the detail at once.
 */
package com.fendedex.fit.ui;

import android.os.Bundle;
import android.view.View;

import com.fendedex.fit.R;
import com.fendedex.fit.model.OrderDetailHandler;

public class NewOrderDetailActivity extends BaseActivity {
    private View contentView;
    private String orderId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        contentView = View.inflate(this, R.layout.activity_order_detail, null);
        setContentView(contentView);

        if (titleBar != null) {
            titleBar.setTitle("订单详情");
            titleBar.setBackAction(0);
            titleBar.setLeftAction(R.drawable.img_category_left_top, "");
        }

        // A missing extra yields null, which is passed on unchanged.
        orderId = getIntent().getStringExtra("orderId");
        new OrderDetailHandler(this, contentView).requestDetail(orderId);
    }
}
