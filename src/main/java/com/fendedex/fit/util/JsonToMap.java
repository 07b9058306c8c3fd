package com.fendedex.fit.util;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.LinkedHashMap;
import java.util.Map;

public class JsonToMap {

	/**
	 * Top-level members of a JSON object. Each value stays JSON text, so a string keeps its
	 * quotes: {"rescode":"00000"} maps rescode to "\"00000\"".
	 */
	public static Map<String, Object> toMap(String json) {
		Map<String, Object> map = new LinkedHashMap<String, Object>();
		JsonObject obj = JsonParser.parseString(json).getAsJsonObject();
		for (Map.Entry<String, JsonElement> e : obj.entrySet()) {
			map.put(e.getKey(), e.getValue().toString());
		}
		return map;
	}
}
