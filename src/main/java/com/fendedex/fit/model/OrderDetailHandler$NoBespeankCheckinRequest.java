package com.fendedex.fit.model;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.fendedex.fit.util.JsonToMap;
import com.fendedex.fit.view.DialogTool;

import java.util.LinkedHashMap;
import java.util.Map;

public class OrderDetailHandler$NoBespeankCheckinRequest extends BaseIonRequest {
	final OrderDetailHandler handler;
	
	public OrderDetailHandler$NoBespeankCheckinRequest(OrderDetailHandler handler, Context context) {
		super(context);
		this.handler = handler;
	}
	@Override
	protected void handleResponse(JsonObject response) {
		if(response != null) {
			Map<String, Object> map = JsonToMap.toMap(response.toString());
			if(!TextUtils.isEmpty(String.valueOf(map.get("rescode")))) {
				if(String.valueOf(map.get("rescode")).equals("\"00000\"")) {
					//提交成功.
					handler.ptrLayout.e();
					DialogTool.showMessageDialog(mContext, "使用已提交，请等待前台验证！");
				}else {
					DialogTool.showMessageDialog(mContext, String.valueOf(map.get("resmsg")).replace("\"", ""));
				}
			}
		}
		
	}
	@Override
	protected void handleError(String err) {
		super.handleError(err);
		DialogTool.showMessageDialog(mContext, "进店请求失败，请重试!");
	}
	
	
	public void requestCheckin(String memberId, String orderId) {
		Map<String, String> params = new LinkedHashMap<String, String>();
		params.put("memberId", memberId);
		params.put("orderId", orderId);
		params.put("bespeakNum", String.valueOf(1));
		String url = "http://api.example/mobile//newMember/noBespeakCheckin";
		postRequest(url, params);
	}
	
}
