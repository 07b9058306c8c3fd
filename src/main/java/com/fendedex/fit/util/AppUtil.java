package com.fendedex.fit.util;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.fendedex.fit.model.LocationApplication;

public class AppUtil {

	private static PackageInfo packageInfo() {
		LocationApplication app = LocationApplication.getInstance();
		try {
			return app.getPackageManager().getPackageInfo(app.getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			return null;
		}
	}

	// version name of the installed app, "" if unknown
	public static String getVersion() {
		PackageInfo info = packageInfo();
		return info == null ? "" : info.versionName;
	}

	// version code of the installed app, 0 if unknown
	public static int getVersionCode() {
		PackageInfo info = packageInfo();
		return info == null ? 0 : info.versionCode;
	}
}
