package com.zallatra.pkuszh.util.encrypt;

import java.nio.charset.StandardCharsets;

/**
 * Base64 of UTF-8 text, for request parameters.
 */
public class Base64 {

	public static String encodeString(String text) {
		return java.util.Base64.getEncoder().encodeToString(text.getBytes(StandardCharsets.UTF_8));
	}
}
