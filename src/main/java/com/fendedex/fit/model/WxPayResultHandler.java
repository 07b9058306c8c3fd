/*
 * Reports a WeChat payment outcome to the server and then moves the user on: it may open the main
 * screen and finish the current Activity, and it clears the shared Constant.wxPaySuccessParams
 * either way. sendPayResult has to run first, since it builds the payParams that both result
 * handlers read.
 */
package com.fendedex.fit.model;

import com.fendedex.fit.util.FitnessAPI;
import android.app.Activity;
import android.content.Context;

import com.google.gson.JsonObject;
import com.fendedex.fit.ui.ActivityUtil;
import com.fendedex.fit.util.Constant;
import com.fendedex.fit.util.LogUtil;
import com.simple.encypt.EncryptUtils;
import com.simple.encypt.JsonType;

import java.util.HashMap;
import java.util.Map;

public class WxPayResultHandler extends BaseIonRequest {
	private int payResult;
	/**
	 * Built by sendPayResult; its return_code decides whether the main screen opens.
	 */
	private Map<String, String> payParams;

	public WxPayResultHandler(Context context) {
		super(context);
	}

	/**
	 * Left empty, so the no-argument completion step run after each response does nothing for this
	 * request.
	 */
	@Override
	protected void onComplete() {
	}

	@Override
	protected void onSuccess(JsonObject jsonObject) {
		// When context is an Activity, it always finishes, and it also opens the main screen if
		// the code was "00000"; a non-Activity context does neither.
		if (context instanceof Activity) {
			if (payParams != null) {
				if ("00000".equals(payParams.get("return_code"))) {
					ActivityUtil.openMain(context, true);
				} 
			}
			((Activity) context).finish(); 
		}
		// Clearing the shared payment params happens on success regardless of the context type.
		Constant.wxPaySuccessParams = null;
	}

	/**
	 * On failure the main screen still opens for return code "00000", whatever the context is.
	 */
	@Override
	protected void onFailure(String jsonData) {
		if (payParams != null) {
			if ("00000".equals(payParams.get("return_code"))) {
				ActivityUtil.openMain(context, true);
			} 
		}
		if (context instanceof Activity) {
			// Here the Activity finishes only when the shared params' paytype is "0".
			if ("0".equals(Constant.wxPaySuccessParams.get("paytype"))) {
				((Activity) context).finish();
			}
		}
		Constant.wxPaySuccessParams = null;

	}

	/**
	 * Sends only the order code and gym id from params, plus the return code and message, not the
	 * whole map.
	 */
	public void sendPayResult(Map<String, String> params, String returnCode,
			String returnMsg) {
		payParams = new HashMap<String, String>();
		payParams.put("orderCode", params.get("orderCode"));
		payParams.put("return_code", returnCode);
		payParams.put("return_msg", returnMsg);
		payParams.put("gymId", params.get("gymId"));
		LogUtil.i(JsonType.toJson(payParams));
		// The map is passed through EncryptUtils.encrypt before it goes to the purchase-success
		// URL.
		request(FitnessAPI.BUY_SUCCESS_FOR_WECHAT_URL,
				EncryptUtils.encrypt(payParams));

	}

}
