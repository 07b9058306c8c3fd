/*
 * Writes info-level messages to the Android log under one fixed tag.
 */
package com.fendedex.fit.util;

import android.util.Log;

public class LogUtil {
	private static final String TAG = "fit";

	public static void i(String msg) {
		Log.i(TAG, String.valueOf(msg));
	}
}
