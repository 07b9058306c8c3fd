/*
 * Sends a quick check-in request for the current member at a gym and reports the outcome in a
 * dialog. quickCheckIn builds the parameters and calls the inherited request, and the base class
 * then calls onSuccess or onFailure. These show a dialog with a close callback on success and a
 * retry callback in every other case.
 */
package com.fendedex.fit.model;

import com.fendedex.fit.util.FitnessAPI;
import android.content.Context;

import com.google.gson.JsonObject;
import com.fendedex.fit.data.User;
import com.fendedex.fit.view.DialogTool;

import java.util.LinkedHashMap;
import java.util.Map;

public class QuickCheckInRequest extends BaseIonRequest {
	private String successMessage = "进店成功!";

	public QuickCheckInRequest(Context context) {
		super(context);
	}

	@Override
	protected void onSuccess(JsonObject jsonObject) {
		if (jsonObject != null && jsonObject.get("rescode") != null) {
			// Gson's toString on a string element keeps its quotes, so the code 00000 is matched
			// as "\"00000\"". The server message has its quotes stripped the same way before it is
			// shown.
			String rescode = jsonObject.get("rescode").toString();
			if ("\"00000\"".equals(rescode)) {
				DialogTool.showMessageWithCallback(context, successMessage, new QuickCheckInCloseListener(this));
			} else {
				DialogTool.showMessageWithCallback(context, String.valueOf(jsonObject.get("resmsg")).replace("\"", ""), new QuickCheckInRetryListener(this));
			}
		} else {
			DialogTool.showMessageWithCallback(context, "进店失败,请重试!", new QuickCheckInRetryListener(this));
		}
	}

	@Override
	protected void onFailure(String errorMessage) {
		// The base failure handling runs first, then the retry dialog is shown.
		super.onFailure(errorMessage);
		DialogTool.showMessageWithCallback(context, "进店失败,请重试!", new QuickCheckInRetryListener(this));
	}

	public void quickCheckIn(String gymId, String userId) {
		// If no user is stored, -1 is sent as the member id; the request is sent either way.
		int memberId = -1;
		User user = User.getUser(context);
		if (user != null) {
			memberId = user.getId();
		}
		Map<String, String> params = new LinkedHashMap<String, String>();
		params.put("memberId", String.valueOf(memberId));
		params.put("gymId", gymId);
		params.put("userId", userId);
		String url = FitnessAPI.ORDER_QUICK_CHECKIN__URL;
		request(url, params);
	}
}
