/*
 * Starts a paid course purchase and hands the server's pay parameters to WeChat Pay or Alipay.
 * startBuy checks the network, builds the order map, stores it in Constant.wxPaySuccessParams,
 * sends it encrypted, and shows progress dialog 0 when the context is an Activity. onSuccess and
 * onFailure close that dialog. A rescode of 00000 parses the reply into a PayParamBean and pays by
 * payType, while every failure path clears the shared map and shows a message.
 */
package com.fendedex.fit.model;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.fendedex.fit.data.OrderDetail;
import com.fendedex.fit.data.PayParamBean;
import com.fendedex.fit.data.User;
import com.fendedex.fit.util.Constant;
import com.fendedex.fit.util.FitnessAPI;
import com.fendedex.fit.util.JsonToMap;
import com.fendedex.fit.util.JsonUtil;
import com.fendedex.fit.util.LogUtil;
import com.fendedex.fit.util.NetUtil;
import com.fendedex.fit.util.PayUtil;
import com.fendedex.fit.view.DialogTool;
import com.simple.encypt.EncryptUtils;
import com.simple.encypt.JsonType;

import java.util.LinkedHashMap;
import java.util.Map;

public class BuyCourseHandler extends BaseIonRequest{
	
	private Activity activity;
	private int payType;
	private OrderDetail orderDetail=null;
	private String orderCode;
	private String reference;
	private String remark;

	public BuyCourseHandler(Context con) {
		super(con);
		if(context instanceof Activity){
			activity=(Activity)context;
		}
	}
	
	public void startBuy(int payType,String productId,String number,String orderCode,String userip,String reference,String remark,String gymId){
        if (!NetUtil.isNetworkConnected()) {
			DialogTool.showMessageDialog(context, "网络未连接，请联网!");
        } else {
        	// A guest with no logged-in user is sent with memberId -1.
        	int userId=-1;
        	User user = User.getUser(context);
        	if(user!=null){
        		userId=user.getId();
        	}
        	// payType is kept because onSuccess picks the payment route from it.
        	this.payType=payType;
        	this.orderCode=orderCode;
        	this.reference=reference;
        	this.remark=remark;
        	
        	// LinkedHashMap keeps the keys in insertion order for logging and encryption.
        	Map<String, String> map =new LinkedHashMap<String, String>();
        	map.put("memberId", String.valueOf(userId));
        	map.put("productId", productId);
        	map.put("number", number);
        	map.put("orderCode", orderCode);
        	map.put("userip", userip);
        	map.put("paytype", String.valueOf(payType));
        	map.put("gymId", gymId);
        	
        	// Shared static copy of the order. onSuccess reads its orderCode for Alipay, and it
        	// stays set after a successful reply.
        	Constant.wxPaySuccessParams = map;
        	
        	
        	LogUtil.i(JsonType.toJson(map));
        	request(FitnessAPI.getBuyCourseUrl(), EncryptUtils.encrypt(map));
        	if(activity!=null){
        		activity.showDialog(0);
        	}
        }
	}

	@Override
	protected void onSuccess(JsonObject result) {
		if(activity!=null){
			activity.dismissDialog(0);
		}
		if (result == null) {
			Constant.wxPaySuccessParams = null;
			DialogTool.showMessageDialog(context, "网络请求失败,请重试!");
		} else {
			Map<String, Object> maps = JsonToMap
					.toMap(result.toString());
			// String.valueOf turns a missing rescode into the text null, which is not empty, so it
			// reaches the branch that shows resmsg. The comparison expects the code with its
			// surrounding quotes.
			if (!TextUtils.isEmpty(String.valueOf(maps.get("rescode")))) {
				if (String.valueOf(maps.get("rescode"))
						.equals("\"00000\"")) {
					PayParamBean bean = JsonUtil.Gson2Class(result.toString(),
							PayParamBean.class);
					// payType 0 pays with WeChat Pay and 1 with Alipay. Any other value does
					// nothing once the dialog has closed.
					switch (payType) {
					case 0:
						PayUtil payUtil = new PayUtil(activity);
						payUtil.wxPay(bean);
						break;
					case 1:
						if(Constant.wxPaySuccessParams!=null){
					    	// For Alipay, the trade number is replaced with the orderCode given to
					    	// startBuy, read back from the shared map.
					    	if(Constant.wxPaySuccessParams.get("orderCode")!=null){
							bean.setOut_trade_no(Constant.wxPaySuccessParams.get("orderCode"));}
					    }
						PayUtil payUtil2 = new PayUtil(activity);
						payUtil2.aliPay(bean, new BuyCoursePayCallback(this));
						break;
					}
					
				} else {
					Constant.wxPaySuccessParams = null;
					DialogTool.showMessageDialog(context,
							String.valueOf(maps.get("resmsg")).replace("\"", ""));
				}
			}
		}
		
	}

	@Override
	protected void onFailure(String reason) {
		if(activity!=null){
			activity.dismissDialog(0);
		}
		Constant.wxPaySuccessParams = null;
		DialogTool.showMessageDialog(context, "网络请求失败,请重试!");
	}
	
	
}
