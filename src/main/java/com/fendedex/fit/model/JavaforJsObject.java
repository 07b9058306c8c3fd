/*
 * Exposes methods to JavaScript in a WebView: one closes the hosting activity, the other starts a
 * purchase for the given item or opens the password login when no user is stored.
 */
package com.fendedex.fit.model;

import android.content.Context;
import android.content.Intent;
import android.webkit.JavascriptInterface;

import com.fendedex.fit.data.User;
import com.fendedex.fit.ui.ActivityUtil;
import com.fendedex.fit.ui.WebviewActivity;

public class JavaforJsObject {
	private Context context;
	private String url;

	public JavaforJsObject(Context ctx, String url) {
		this.context = ctx;
		this.url = url;
	}

	/**
	 * Throws ClassCastException unless the constructor's context is a WebviewActivity.
	 */
	@JavascriptInterface
	public void closeActivity() {
		((WebviewActivity) context).finish();
	}

	@JavascriptInterface
	public void buy(String id, String kind, String type) {
		User user = User.getUser(context);
		if (user == null) {
			Intent data = new Intent();
			data.putExtra("bBacktoMain", false);
			ActivityUtil.openLoginPwd(context, false);
		} else {
			new EasyBuy(context, url, id, kind, type);
		}
	}

}
