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
		float density = LocationApplication.getInstance().getResources().getDisplayMetrics().density;
		return (int) (dp * density + 0.5f);
	}

	public static int getColor(int colorRes) {
		return LocationApplication.getInstance().getResources().getColor(colorRes);
	}
}
