package com.fendedex.fit.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.fendedex.fit.model.LocationApplication;

public class NetUtil {

	/**
	 * Whether the application currently has a connected network.
	 */
	public static boolean isNetworkConnected() {
		ConnectivityManager cm = (ConnectivityManager) LocationApplication.getInstance()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}
}
