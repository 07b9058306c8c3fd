package com.fendedex.fit.model;

import com.fendedex.fit.util.FitnessAPI;
import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.google.gson.JsonObject;
import com.fendedex.fit.data.User;
import com.fendedex.fit.view.DialogTool;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Sends a check-in for the signed-in member with a type, an order id and a code, then shows a
 * success dialog that finishes the current Activity or a retry dialog. sendCheckin chooses the
 * success text before the request starts, and onSuccess reads it later, so sendCheckin has to be
 * the call that starts the request.
 */
public class SendCheckinRequest extends BaseIonRequest {
	/**
	 * Set by sendCheckin from the check-in type and shown only when the server confirms success.
	 */
	private String resultMessage;

	@Override
	protected void onSuccess(JsonObject jsonObject) {
		if (jsonObject != null) {
			// Gson's toString on a string element returns it in JSON quotes, which is why the
			// literal compared here includes them.
			if ("\"推送成功\"".equals(jsonObject.get("resmsg").toString())) {
				// Closing the dialog finishes the screen, which only works when context is an
				// Activity, given the cast.
				DialogTool.showMessageWithCallback(context, resultMessage,
						new DialogTool.OnBtnClickLister() {

							@Override
							public void onBtnClick(View v) {
							
								((Activity) context).finish();
							}
						});
			} else {
				DialogTool.showMessageDialog(context, "预约失败,请重试!");
			}
		} else {
			DialogTool.showMessageDialog(context, "预约失败,请重试!");
		}

	}

	/**
	 * After the base failure handling, the same retry dialog as a rejected response is shown.
	 */
	@Override
	protected void onFailure(String jsonData) {
		super.onFailure(jsonData);
		DialogTool.showMessageDialog(context, "预约失败,请重试!");
	}

	public SendCheckinRequest(Context context) {
		super(context);
	}

	/**
	 * 签到
	 * 
	 * @param type
	 *            1：进店，其他：选课
	 */
	public void sendCheckin(String type, String orderId, String code) {
		User user = User.getUser(context);
		// With no stored user the request still goes out, with memberId -1.
		int memberId = user != null ? user.getId() : -1;
		// Only "1" counts as store entry; any other value, null included, gets the
		// course-selection message.
		if ("1".equals(type)) {
			resultMessage = "进店成功!";
		} else {
			resultMessage = "选课成功!";
		}
		// A LinkedHashMap keeps the parameters in the order they are put, so the request sees
		// memberId, checkinType, typeId, count, userId in that order.
		Map<String, String> params = new LinkedHashMap<String, String>();
		params.put("memberId", String.valueOf(memberId));
		params.put("checkinType", type);
		// The order id is sent as typeId and the code as userId, and the count is always 1.
		params.put("typeId", orderId);
		params.put("count", "1");
		params.put("userId", code);
		super.request(FitnessAPI.ORDER_SEND_CHECKIN__URL, params);
	}

}
