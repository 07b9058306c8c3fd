package com.fendedex.fit.model;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.fendedex.fit.util.JsonToMap;
import com.fendedex.fit.view.DialogTool;

import java.util.LinkedHashMap;
import java.util.Map;

public class OrderDetailHandler$SubmitBespeakRequest extends BaseIonRequest {
	final OrderDetailHandler handler;
	
	public OrderDetailHandler$SubmitBespeakRequest(OrderDetailHandler handler, Context context) {
		super(context);
		this.handler = handler;
	}
	@Override
	protected void handleResponse(JsonObject response) {
		if(response != null) {
			Map<String, Object> map = JsonToMap.toMap(response.toString());
			if(!TextUtils.isEmpty(String.valueOf(map.get("rescode")))) {
				if(String.valueOf(map.get("rescode")).equals("\"00000\"")) {
					//提交预约成功.
					handler.ptrLayout.e();
					//如果有联系电话,拨打电话
					if(!TextUtils.isEmpty(handler.detail.getGymPhone())) {
						DialogTool.showTwoButtonDialogWithText(mContext, handler.detail.getGymPhone(), "呼叫", new CallGymListener(this));
					}
				}else {
					DialogTool.showMessageDialog(mContext, String.valueOf(map.get("resmsg")).replace("\"", ""));
				}
			}
		}
		
	}
	@Override
	protected void handleError(String err) {
		super.handleError(err);
		DialogTool.showMessageDialog(mContext, "预约请求失败，请重试!");
	}
	
	
	public void requestBespeak(String memberId, String orderId) {
		Map<String, String> params = new LinkedHashMap<String, String>();
		params.put("memberId", memberId);
		params.put("orderId", orderId);
		params.put("bespeakNum", String.valueOf(1));
		String url = "http://api.example/mobile//newMember/submitBespeak";
		postRequest(url, params);
	}
	
}
