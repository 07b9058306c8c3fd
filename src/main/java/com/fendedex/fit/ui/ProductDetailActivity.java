/*
 * Product detail screen. onCreate inflates the layout, creates a ProductDetailHandler and requests
 * the product named by the "productId" extra through requestJson. onResponseSuccess parses the
 * reply with Gson into a ProductDetail and passes it to the handler. onNewIntent requests another
 * product through the same flow, and each onResume rebuilds the title bar and calls the handler's
 * onStart.
 */
package com.fendedex.fit.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.fendedex.fit.R;
import com.fendedex.fit.data.ProductDetail;
import com.fendedex.fit.model.ProductDetailHandler;
import com.fendedex.fit.util.FitnessAPI;
import com.fendedex.fit.view.DialogTool;

/**
 * 商品详情
 */
public class ProductDetailActivity extends BaseActivity {
	
	private View contentView;
	private ProductDetail product;
	private ProductDetailHandler handler;
	private View rightActionView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		contentView = LayoutInflater.from(this).inflate(
				R.layout.activity_product_detail, null);
		setContentView(contentView);

		// product is still null here; the detail reaches the handler later through onResponseSuccess and
		// showProduct.
		initHandler(contentView, product);
		loadProductFromIntent(getIntent());
		
	}

	/**
	 * 初始化处理
	 * 
	 * @param contentView
	 * @param product2
	 */
	private void initHandler(View contentView, ProductDetail product2) {
		handler = new ProductDetailHandler(this, contentView, product2);
	}

	/**
	 * 展示数据
	 * 
	 * @param product
	 */
	private void showProduct(ProductDetail product) {
		handler.updateDetail(product);
	}
	
	/**
	 * 初始化toolbar
	 * 
	 * @param title
	 */
	private void initToolbar(String title) {
		titleBar = getTitleBar();
		if (titleBar != null) {
			// The right custom action view is captured before the cart icon is set as the right
			// action.
			rightActionView = titleBar.getRCustomAction();
			titleBar.setTitle(title);
			titleBar.setBackAction(0);
			titleBar.setRightAction(R.drawable.cart_icon);
		}
	}

	/**
	 * 初始化请求单页数据
	 * 
	 * @param pid
	 */
	private void requestProduct(String pid) {
		requestJson(FitnessAPI.getProductDetailUrl(pid));
	}

	/**
	 * 从intent中读取数据
	 * 
	 * @param intent
	 */
	private void loadProductFromIntent(Intent intent) {
		Bundle bundle = intent.getExtras();
		// Requires extras with a "productId" string; null extras would throw, while a missing key
		// passes null to the URL builder.
		String productId = bundle.getString("productId");
		requestProduct(productId);
	}


	protected void onDestroy() {
		super.onDestroy();
	}

	protected void onNewIntent(Intent intent) {
		// Reads the new intent directly; getIntent() still returns the intent that first started
		// the activity.
		String pid = intent.getExtras().getString("productId");
		requestProduct(pid);
	}

	protected void onPause() {
		super.onPause();
	}

	protected void onResume() {
		super.onResume();
		initToolbar("商品详情");
		if(handler!=null) {
			handler.onStart();
		}
	}

	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	public void onStart() {
		super.onStart();
	}

	protected void onStop() {
		super.onStop();
	}

	@Override
	protected void onResponseSuccess(JsonObject data) {
		if (data!=null) {
			// The JSON object is turned into text and parsed back; reply fields that match
			// ProductDetail's fields are the ones Gson fills.
			product = new Gson().fromJson(data.toString(), ProductDetail.class);
			if (product!=null) {
				showProduct(product);
			}
		} else {
			// Only a null body shows this dialog; request failures go through showErrorMessage.
			DialogTool.showMessageDialog(this, "数据获取失败，请重试!");
		}
	}

	@Override
	protected void showErrorMessage(String errorInfo) {
		showErrorMessage(errorInfo, false);
	}

}
