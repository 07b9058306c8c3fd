/*
 * Turns JSON text into an instance of the given class, using a fresh Gson each call.
 */
package com.fendedex.fit.util;

import com.google.gson.Gson;

public class JsonUtil {

	public static <T> T Gson2Class(String json, Class<T> clazz) {
		return new Gson().fromJson(json, clazz);
	}
}
