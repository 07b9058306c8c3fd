/*
 * Order confirmation screen. The product detail and its production-info strings are read from the
 * intent extras before the layout is inflated. Then an OrderResureHandler is built on the inflated
 * view with the product and given the info list.
 */
package com.fendedex.fit.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.fendedex.fit.R;
import com.fendedex.fit.data.ProductDetail;
import com.fendedex.fit.model.OrderResureHandler;

import java.util.ArrayList;

public class OrderResureActivity extends BaseActivity {

	private ProductDetail product;
	private ArrayList<String> productionInfo;
	private OrderResureHandler handler;
	
	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		loadProduct(getIntent());
		View contentView = LayoutInflater.from(this).inflate(
				R.layout.activity_resure_order, null);
		setContentView(contentView);
		
		// 初始化标题栏
		initToolbar("确认订单");
		initHandler(contentView);
	}
	
	private void loadProduct(Intent intent) {
		// Expects the intent to carry extras; a missing key leaves that field null, and the
		// handler then receives null.
		this.product = (ProductDetail) intent.getExtras().getSerializable("productDetail");
		this.productionInfo = intent.getExtras().getStringArrayList("productionInfo");
	}
	
	private void initHandler(View contentView) {
		this.handler = new OrderResureHandler(this, contentView, this.product);
		this.handler.setProductionInfo(this.productionInfo);
	}
	
	private void initToolbar(String title) {
		titleBar = getTitleBar();
		if (titleBar != null) {
			titleBar.setTitle(title);
			titleBar.setLeftAction(R.drawable.img_category_left_top, "");
		}		
	}
	
	
}
