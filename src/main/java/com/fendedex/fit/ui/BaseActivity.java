/*
 * Base screen for the app's activities. It wraps every layout in a vertical column under an
 * inflated title bar, runs one network JSON request at a time behind a progress dialog, and in
 * handleResponse turns a reply into either an error dialog or a call to the subclass hook
 * onResponseSuccess. pendingUrl is the shared guard: requestJson and uploadFile set it and skip
 * new calls while it is set, and handleResponse clears it. Each activity adds itself to the
 * application's activity list in onCreate and removes itself in onDestroy, and analytics page
 * timing starts in onResume and ends in onPause.
 */
package com.fendedex.fit.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.android.william.photocropper.CropHandler;
import com.android.william.photocropper.CropHelper;
import com.android.william.photocropper.CropParams;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.builder.Builders;
import com.fendedex.fit.R;
import com.fendedex.fit.model.LocationApplication;
import com.fendedex.fit.util.DeviceInfo;
import com.fendedex.fit.util.FitnessAPI;
import com.fendedex.fit.util.LogUtil;
import com.fendedex.fit.util.NetUtil;
import com.fendedex.fit.view.DialogTool;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.Map;

public class BaseActivity extends FragmentActivity implements CropHandler {

	public static final int DIALOG_PROGRESS = 0;
	private static final int DIALOG_ERROR = 1;
	private static final String EXTRA_MESSAGE = "errmsg";
	private static final String EXTRA_EXIT = "errexit";
	/**
	 * URL of the request in flight; while it is non-null, requestJson and uploadFile drop new
	 * calls, and only handleResponse resets it.
	 */
	private String pendingUrl;

	/**
	 * Set by setContentView from the inflated title bar; null until a content view has been set.
	 */
	protected TitleBar titleBar;
	protected int screenHeight = 0;
	protected int screenWidth = 0;
	public static final int REQUEST_CODE = 10086;

	/**
	 * A transport error shows its message. A missing rescode or "00001" shows resmsg. Any other
	 * JSON goes to onResponseSuccess, and a null body only dismisses the progress dialog.
	 */
	void handleResponse(Exception error, JsonObject jsonObject) {
		LogUtil.i("RESPONSE&&BaseActivity:"+ jsonObject);
		// The progress dialog is dismissed before any branch, so every outcome ends the loading
		// state.
		dismissDialog(DIALOG_PROGRESS);
		if (error != null) {
			showErrorMessage(TextUtils.isEmpty(error.getMessage()) ? "数据获取失败,请重试!"
					: error.getMessage());
		} else if (jsonObject != null && !jsonObject.isJsonNull()) {
			JsonElement jResCode = jsonObject.get("rescode");
			// Example: {"rescode":"00001","resmsg":""} shows the generic retry message, a body
			// with no rescode shows its resmsg, and any other rescode value counts as success.
			if (jResCode == null || "00001".equals(jResCode.getAsString())) {
				JsonElement jResMsg = jsonObject.get("resmsg");
				if (jResMsg != null)
					showErrorMessage(TextUtils.isEmpty(jResMsg.getAsString()) ? "数据获取失败,请重试!"
							: jResMsg.getAsString());
				else
					showErrorMessage("null");
			} else
				onResponseSuccess(jsonObject);
		}
		// Cleared last, after onResponseSuccess has returned, and on errors too, so the next
		// request can start.
		pendingUrl = null;
	}

	public void cancelRequests() {
		// Called from onDestroy, so that requests still running are cancelled when the screen goes
		// away.
		Ion.getDefault(this).cancelAll();
	}

	// overridden by subclasses
	protected void onResponseSuccess(JsonObject jsonObject)
	{

	}

	protected void showErrorMessage(String message) {
		// The one-argument form passes exitOnConfirm true to the error dialog's confirm listener.
		showErrorMessage(message, true);
	}
	public void uploadFile(String url, String fileName){
		// When offline, only a message dialog appears; pendingUrl stays as it was and nothing is
		// sent.
		if(!NetUtil.isNetworkConnected()){
			DialogTool.showMessageDialog(getContext(), "网络未连接，请联网!");
			return;
		}
		// Same single-request guard as requestJson; unlike there, the URL is loaded as given,
		// without FitnessAPI.encodeQuery.
		if(pendingUrl == null){
			pendingUrl = url;
			
			showDialog(BaseActivity.DIALOG_PROGRESS);
			Ion.with(this).load(url).setTimeout(10000).uploadProgressBar(new ProgressBar(this))
			.setMultipartFile("null", new File(fileName))
			.asJsonObject().setCallback(new JsonResultCallback(this));
		}
	}
	@SuppressLint("NewApi")
	public void showErrorMessage(String message, boolean exitOnConfirm) {
		Bundle args = new Bundle();
		args.putString(EXTRA_MESSAGE, message);
		args.putBoolean(EXTRA_EXIT, exitOnConfirm);
		// onCreateDialog gets these args only when the dialog for this id is first created; after
		// that, Android reuses the managed dialog until it is removed.
		showDialog(DIALOG_ERROR, args);
	}

	/**
	 * Inside onResponseSuccess this still returns the URL being answered, because handleResponse
	 * clears it only afterwards.
	 */
	protected String getPendingUrl() {
		return pendingUrl;
	}

	public void requestJson(String url) {
		// With no params, no body is set and the request stays a GET.
		requestJson(url, null);
	}

	/** Sends a GET, or a POST with params as its form body when params are given (a password stays out of the URL). */
	public void requestJson(String url, Map<String, String> params) {
		if (!NetUtil.isNetworkConnected()) {
			DialogTool.showMessageDialog(getContext(), "网络未连接，请联网!");
			return;
		}
		
		LogUtil.i("REQUEST&&BaseActivity:"+ url);
		// A call made while another request is pending is dropped, not queued.
		if (pendingUrl == null) {
			pendingUrl = url;

			showDialog(BaseActivity.DIALOG_PROGRESS);
			// The raw URL is logged, then encoded by FitnessAPI.encodeQuery before loading; the
			// timeout is 10000 ms.
			Builders.Any.B request = Ion.with(this).load(FitnessAPI.encodeQuery(url)).setTimeout(10000);
			// An empty map skips the loop just like null does, so no body is set.
			if (params != null) {
				for (Map.Entry<String, String> param : params.entrySet()) {
					request.setBodyParameter(param.getKey(), param.getValue());
				}
			}
			request.asJsonObject().setCallback(new JsonResultCallback(this));
		}
	}

	protected void initScreenSize() {
		screenWidth = DeviceInfo.scrrenWidth(this);
		screenHeight = DeviceInfo.scrrenHeight(this);
	}

	public TitleBar getTitleBar() {
		return titleBar;
	}

	public void showLoading() {
		showDialog(BaseActivity.DIALOG_PROGRESS);
	}

	public void hideLoading() {
		dismissDialog(BaseActivity.DIALOG_PROGRESS);
	}

	@Override
	public Activity getContext() {
		return this;
	}

	@Override
	public CropParams getCropParams() {
		// Returning null makes onDestroy skip clearing the cached crop file; screens that crop
		// must override this.
		return null;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Every result also goes to CropHelper, whatever its request code, after super has passed
		// it on to any fragments.
		CropHelper.handleResult(this, requestCode, resultCode, data);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initScreenSize();
		// Registers in the application's activity list; onDestroy removes it again.
		LocationApplication.getInstance().getActivities().add(this);
	}

	@Override
	public Dialog onCreateDialog(int id, Bundle args) {
		Dialog dlg = null;

		switch (id) {
		case DIALOG_PROGRESS:
			dlg = new CustomProgressDialog(getContext(), "正在加载中...", R.anim.loading_animation);
			break;
		case DIALOG_ERROR:
			// args must be non-null for this id, which showErrorMessage guarantees; an id not
			// listed here yields a null dialog.
			final String message = args.getString(EXTRA_MESSAGE);
			final boolean exitOnConfirm = args.getBoolean(EXTRA_EXIT);

			dlg = DialogTool.showMessageWithButtonAndCallback(getContext(),
					message, "确定", new DialogConfirmListener(this, exitOnConfirm));
			break;
		}
		return dlg;
	}

	@Override
	public void onCropCancel() {
	}

	@Override
	public void onCropFailed(String message) {
	}

	@Override
	protected void onDestroy() {
		// Requests are cancelled before super.onDestroy, so their replies don't reach a destroyed
		// screen.
		cancelRequests();
		if (this.getCropParams() != null)
			CropHelper.clearCachedCropFile(this.getCropParams().uri);
		super.onDestroy();
		LocationApplication.getInstance().getActivities().remove(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// The page name is the simple class name and matches the onPageStart call in onResume.
		MobclickAgent.onPageEnd(this.getClass().getSimpleName()); 
		MobclickAgent.onPause(this);
	}

	@Override
	public void onPhotoCropped(Uri uri) {
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(this.getClass().getSimpleName());
		MobclickAgent.onResume(this);
	}

	@Override
	public void setContentView(int layoutResID) {
		// Inflating with a null parent drops the layout root's own layout params;
		// setContentView(View) replaces them anyway.
		setContentView(getLayoutInflater().inflate(layoutResID, null));
	}

	@Override
	public void setContentView(View view) {
		LinearLayout ll = new LinearLayout(this);
		ll.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		ll.setOrientation(LinearLayout.VERTICAL);
		View child = View.inflate(this, R.layout.titlebar, null);
		View titlebar = child.findViewById(R.id.action_bar);
		int titleBarHeight = this.getResources().getDimensionPixelSize(
				R.dimen.title_bar_size);
		// The title bar gets a fixed height of title_bar_size, and the content below, with weight
		// 1, fills the rest of the column.
		titlebar.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, titleBarHeight));
		// The view with id action_bar in the titlebar layout must be a TitleBar, or this cast
		// fails.
		titleBar = (TitleBar) titlebar;
		// Any layout params the content view already had are overwritten here.
		view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT, 1.0f));
		ll.addView(child);
		ll.addView(view);
		super.setContentView(ll);
	}

	@Override
	public void setContentView(View view, ViewGroup.LayoutParams params) {
		// The given params are ignored; the content always gets the weighted full-size params from
		// setContentView(View).
		setContentView(view);
	}
}
