/*
 * Order search screen: the layout is inflated, the title bar is set, and a SearchOrder is built on
 * the view without keeping a reference to it here.
 */
package com.fendedex.fit.ui;

import android.os.Bundle;
import android.view.View;

import com.fendedex.fit.R;
import com.fendedex.fit.model.SearchOrder;

public class OrderSearchActivity extends BaseActivity {
    private View contentView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        contentView = View.inflate(this, R.layout.activity_order_search, null);
        setContentView(contentView);

        if (titleBar != null) {
            titleBar.setTitle("我的订单");
            titleBar.setBackAction(0);
            titleBar.setLeftAction(R.drawable.img_category_left_top, "");
        }

        new SearchOrder(this, contentView);
    }
}
