/*
 * Runs an order confirmation screen: it shows a product's name and price, keeps a quantity and its
 * totals, and starts a payment when a pay option is tapped. The constructor binds views, attaches
 * the quantity and pay listeners, then fills data from the product. There are two sources. A
 * ProductDetail is paid through BuyCourseHandler. When the product is null, an info list set by
 * setProductionInfo is paid through EasyBuy instead. count, realPrice and maxCount hold the
 * quantity state, and the quantity listeners receive this handler.
 */
package com.fendedex.fit.model;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fendedex.fit.R;
import com.fendedex.fit.data.ProductDetail;
import com.fendedex.fit.data.User;
import com.fendedex.fit.ui.LoginPwdActivity;
import com.fendedex.fit.util.DeviceInfo;
import com.fendedex.fit.util.ImageUtil;
import com.fendedex.fit.util.LogUtil;
import com.fendedex.fit.util.StringUtils;
import com.fendedex.fit.util.UIUtils;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class OrderResureHandler extends BaseIonRequest implements View.OnClickListener{

	
	private Context context;
	
	private ProductDetail product;

	private List<String> productionInfo;
	
	private TextView productNameView;
	private TextView totalPriceView;
	private TextView minusButton;
	EditText countInput;
	private TextView plusButton;
	TextView subtotalView;
	TextView payTotalView;
	private LinearLayout wechatPayLayout;
	private LinearLayout alipayLayout;
	
	double realPrice;
	int count = 1;
	/**
	 * Stays effectively unlimited unless the product reports a positive available count.
	 */
	int maxCount = Integer.MAX_VALUE;
	
	public OrderResureHandler(Context context, View rootView, ProductDetail product) {
		super(context);
		this.context=context;
		this.product = product;
		initViews(rootView);
		bindListeners();
		fillData();
	}
	
	/**
	 * The list needs at least four entries: index 0 serves as both taskId and courseId, 1 is the
	 * price, 2 is the name and 3 is the old order id. TreeMap orders the parameters by key.
	 */
	private Map<String, String> buildParams(List<String> list) {
		LogUtil.i(count + list.get(2) + list.get(1) + list.get(0) + "-----------------------");
		Map<String, String> params = new TreeMap<String, String>();
		params.put("number", String.valueOf(count));
		params.put("productname", list.get(2));
		params.put("price", list.get(1));
		params.put("taskId", list.get(0));
		params.put("courseId", list.get(0));
		params.put("userua", getUserAgent());
		params.put("oldOrderid", list.get(3));
		return params;
	}


	private void initViews(View rootView) {
		productNameView = (TextView) rootView.findViewById(R.id.product_name_regist_confirm);
		totalPriceView = (TextView) rootView.findViewById(R.id.product_price_regist_confirm);
		subtotalView = (TextView) rootView.findViewById(R.id.sub_total_price_confirm);
		payTotalView = (TextView) rootView.findViewById(R.id.pay_total_confirm);
		View productCountLayout= rootView.findViewById(R.id.buy_count_layout);
		minusButton=(TextView)productCountLayout.findViewById(R.id.ionicon_minus);
		countInput = (EditText) productCountLayout.findViewById(R.id.product_count_input);
		plusButton = (TextView) productCountLayout.findViewById(R.id.ionicon_plus);
		wechatPayLayout = (LinearLayout) rootView.findViewById(R.id.ll_weChat);
		alipayLayout = (LinearLayout) rootView.findViewById(R.id.ll_alipay);
	}

	
	private String getUserAgent() {
		// Creates a new WebView on each call only to read the user agent from its settings.
		WebView webView = new WebView(context);
		webView.layout(0, 0, 0, 0);
		WebSettings settings = webView.getSettings();
		return settings.getUserAgentString();
	}


	private void bindListeners() {
		minusButton.setOnClickListener(new QuantityDecreaseListener(this));
		plusButton.setOnClickListener(new QuantityIncreaseListener(this));
		countInput.addTextChangedListener(new QuantityTextWatcher(this));
		
		wechatPayLayout.setOnClickListener(this);
		alipayLayout.setOnClickListener(this);
	}
	

	private void fillData() {
		if (product != null) {
			// A missing, zero, negative or non-numeric available count leaves maxCount unlimited,
			// while "5" sets it to 5.
			if(!TextUtils.isEmpty(product.getAvailabeCount()) && StringUtils.strToInt(product.getAvailabeCount(), 0) > 0) {
				maxCount = StringUtils.strToInt(product.getAvailabeCount(), 0);
			}
			// A non-numeric price becomes 0. Totals are cast to int, which drops the fraction, so
			// price 19.9 with count 2 shows ¥39.
			realPrice = StringUtils.strToDouble(product.getRealPrice(), 0d);
			productNameView.setText(String.valueOf(product.getName()));
			totalPriceView.setText("￥"+(int)(realPrice * count));
			subtotalView.setText("¥"+(int)(count * realPrice));
			payTotalView.setText("¥"+(int)(count * realPrice));
			// The text watcher is already attached, so setting the text runs it before count is
			// read back from the field.
			countInput.setText("1");
			// Sizes the input from the height ImageUtil reports for the minus button: twice that
			// value wide and 8 px more tall.
			int width = ImageUtil.getViewHeight(minusButton);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width * 2, width + 8);
			countInput.setLayoutParams(params);
			count = Integer.valueOf(countInput.getText().toString());
		}
	}


	
	/**
	 * A course or an unpaid order handed over as "productionInfo" (id, price, name, old order id)
	 * when there is no product: it is paid on the web pay page (EasyBuy).
	 */
	public void setProductionInfo(List<String> list) {
		this.productionInfo = list;
		// The list is stored either way so buildParams can use it, but it only drives the display
		// when there is no product; totals use the current count.
		if (product == null && list != null) {
			realPrice = StringUtils.strToDouble(list.get(1), 0d);
			productNameView.setText(String.valueOf(list.get(2)));
			totalPriceView.setText("￥"+(int)(realPrice * count));
			subtotalView.setText("¥"+(int)(count * realPrice));
			payTotalView.setText("¥"+(int)(count * realPrice));
		}
	}

	/**
	 * Returns true when a user is stored. Otherwise it opens the password login screen with
	 * bBacktoMain false and returns false, and its cast needs an Activity context.
	 */
	private boolean checkLogin() {
		boolean bLogin = false;
		User user = User.getUser(context);
		if (user != null) {
			bLogin = true;
			UIUtils.showToastShort("正在跳转支付...");
		} else {
			bLogin = false;
			UIUtils.showToastShort("请先登录");
			Intent intent = new Intent(context, LoginPwdActivity.class);
			intent.putExtra("bBacktoMain", false);
			context.startActivity(intent);
			((Activity)context).overridePendingTransition(R.anim.container_in, R.anim.container_out);
		}
		return bLogin;
	}
	

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_weChat:
			// 微信支付
			if (checkLogin()) {
				if(product != null) {
					BuyCourseHandler buyHandler = new BuyCourseHandler(context);
					// Type 0 is used here and 1 for Alipay; each purchase carries a freshly
					// generated order id and the device IP.
					buyHandler.startBuy(0, product.getId(), String.valueOf(count), StringUtils.getOrderId(), DeviceInfo.getLocalIpAddress(context), String.valueOf(realPrice), product.getName(), product.getGymId());
				} else if (productionInfo != null) {
					// Without a product, the info list is paid through EasyBuy; with neither a
					// product nor the list, the tap only shows the checkLogin toast.
					new EasyBuy(context, buildParams(productionInfo));
				}
				
			}
			break;
		case R.id.ll_alipay:
			if(checkLogin()) {
				if(product != null) {
					BuyCourseHandler buyHandler = new BuyCourseHandler(context);
					buyHandler.startBuy(1, product.getId(), String.valueOf(count), StringUtils.getOrderId(), DeviceInfo.getLocalIpAddress(context), String.valueOf(realPrice), product.getName(), product.getGymId());
				} else if (productionInfo != null) {
					new EasyBuy(context, buildParams(productionInfo));
				}
			}
		default:
			break;
		}
	
	}

	
}
