// Stand-in for the app's private "com.simple.encypt" library, which no registry serves.
// One reversible, URL-safe encoding: URL-safe Base64 (no padding) of the UTF-8 bytes of a string,
// and of a map written as a JSON object. The backend stand-in reads it with decrypt().
package com.simple.encypt;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Map;

public class EncryptUtils {

	public static String encrypt(String plain) {
		return Base64.getUrlEncoder().withoutPadding().encodeToString(plain.getBytes(StandardCharsets.UTF_8));
	}

	public static String encrypt(Map<?, ?> map) {
		return encrypt(JsonType.toJson(map));
	}

	public static String decrypt(String encoded) {
		return new String(Base64.getUrlDecoder().decode(encoded.trim()), StandardCharsets.UTF_8);
	}
}
