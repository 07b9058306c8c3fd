/*
 * Shows short toasts, converts dp to pixels and reads colours, each through the single application
 * instance, so callers need no context of their own.
 */
package com.fendedex.fit.util;

import android.widget.Toast;

import com.fendedex.fit.model.LocationApplication;

/**
 * Helpers that work on the application context.
 */
public class UIUtils {

	public static void showToastShort(String msg) {
		Toast.makeText(LocationApplication.getInstance(), msg, Toast.LENGTH_SHORT).show();
	}

	public static int dip2px(int dp) {
		return DeviceInfo.dip2px(LocationApplication.getInstance(), dp);
	}

	/**
	 * Resources.getColor(int) takes no theme, so theme-dependent colours resolve without one.
	 */
	public static int getColor(int colorRes) {
		return LocationApplication.getInstance().getResources().getColor(colorRes);
	}
}
