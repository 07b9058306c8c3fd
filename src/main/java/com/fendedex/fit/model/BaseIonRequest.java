package com.fendedex.fit.model;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.builder.Builders;
import com.fendedex.fit.ui.BaseActivity;
import com.fendedex.fit.util.FitnessAPI;
import com.fendedex.fit.util.LogUtil;
import com.fendedex.fit.view.DialogTool;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Base of the request classes: sends a GET, a form POST or a string POST with Ion, then hands the
 * JSON to onSuccess, or the error text to onFailure. The rescode is left to the subclasses.
 */
public class BaseIonRequest {
	private static final int TIMEOUT = 10000;
	protected Context context;
	private String pendingUrl;

	public BaseIonRequest(Context context) {
		this.context = context;
	}

	public void request(String url) {
		LogUtil.i("REQUEST&&" + getClass().getSimpleName() + ":" + url);
		pendingUrl = url;
		load("GET", url).asJsonObject().setCallback(new BaseIonRequestCallback(this));
	}

	public void request(String url, Map<String, String> params) {
		LogUtil.i("REQUEST&&" + getClass().getSimpleName() + ":" + url);
		pendingUrl = url;
		Map<String, List<String>> form = new LinkedHashMap<String, List<String>>();
		for (Map.Entry<String, String> entry : params.entrySet()) {
			form.put(entry.getKey(), Collections.singletonList(entry.getValue()));
		}
		load("POST", url).setBodyParameters(form).asJsonObject().setCallback(new BaseIonRequestCallback(this));
	}

	public void request(String url, String body) {
		LogUtil.i("REQUEST&&" + getClass().getSimpleName() + ":" + url);
		pendingUrl = url;
		load("POST", url).setStringBody(body).asJsonObject().setCallback(new RequestCallback(this));
	}

	private Builders.Any.B load(String method, String url) {
		return Ion.with(context).load(method, FitnessAPI.encodeQuery(url)).setTimeout(TIMEOUT);
	}

	/** Called by the Ion callbacks with the error or the answer. */
	void onComplete(Exception e, JsonObject result) {
		LogUtil.i("RESPONSE&&" + getClass().getSimpleName() + ":" + result);
		pendingUrl = null;
		if (e != null) {
			onFailure(TextUtils.isEmpty(e.getMessage()) ? "数据获取失败,请重试!" : e.getMessage());
		} else if (result == null) {
			onFailure("数据获取失败,请重试!");
		} else {
			onSuccess(result);
		}
	}

	/** Runs after the answer was handled, for string POSTs. */
	protected void onComplete() {
	}

	protected void onSuccess(JsonObject jsonObject) {
	}

	protected void onFailure(String errorMessage) {
		LogUtil.i("FAILURE&&" + getClass().getSimpleName() + ":" + errorMessage);
	}

	protected void showErrorMessage(String message, boolean exitOnConfirm) {
		if (context instanceof BaseActivity) {
			((BaseActivity) context).showErrorMessage(message, exitOnConfirm);
		} else {
			DialogTool.showMessageDialog(context, message);
		}
	}

	public String getPendingUrl() {
		return pendingUrl;
	}

	/** Tells a screen which update (its request type) succeeded or failed. */
	public interface IHttpcallBack {
		void onRequestSuccess(int requestType);

		void onRequestFailed(int requestType);
	}
}
