package com.fendedex.fit.util;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.fendedex.fit.model.LocationApplication;

/**
 * The default shared preferences of the running application.
 */
public class PreferenceUtil {
	// where the "ignore this version" choice of the update dialog is kept
	private static final String UMENG_IGNORE_KEY = "umeng_update_ignore";

	private static SharedPreferences prefs() {
		return PreferenceManager.getDefaultSharedPreferences(LocationApplication.getInstance());
	}

	public static String getString(String key, String def) {
		return prefs().getString(key, def);
	}

	public static void putString(String key, String value) {
		prefs().edit().putString(key, value).commit();
	}

	public static void remove(String key) {
		prefs().edit().remove(key).commit();
	}

	public static void removeUmengIgnore() {
		remove(UMENG_IGNORE_KEY);
	}
}
