// Stand-in for the app's private "com.simple.encypt" library: writes a map as a JSON object.
package com.simple.encypt;

import com.google.gson.Gson;

import java.util.Map;

public class JsonType {

	public static String toJson(Map<?, ?> map) {
		return new Gson().toJson(map);
	}
}
