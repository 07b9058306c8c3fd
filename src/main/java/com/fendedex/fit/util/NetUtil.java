package com.fendedex.fit.util;

import com.fendedex.fit.model.LocationApplication;

public class NetUtil {

	/**
	 * Whether the application currently has a connected network.
	 */
	public static boolean isNetworkConnected() {
		return DeviceInfo.checkEnable(LocationApplication.getInstance());
	}
}
