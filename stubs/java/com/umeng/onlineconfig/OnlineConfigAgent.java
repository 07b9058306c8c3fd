// Stand-in for the Umeng online-config SDK's OnlineConfigAgent: there is no config server, so every value is empty ("").
package com.umeng.onlineconfig;

import android.content.Context;

public class OnlineConfigAgent {

	private static final OnlineConfigAgent INSTANCE = new OnlineConfigAgent();

	public static OnlineConfigAgent getInstance() {
		return INSTANCE;
	}

	public String getConfigParams(Context context, String key) {
		return "";
	}
}
