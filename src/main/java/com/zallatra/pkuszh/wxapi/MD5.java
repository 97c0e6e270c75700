package com.zallatra.pkuszh.wxapi;

import java.security.MessageDigest;

/**
 * MD5 signatures of request and payment parameters.
 */
public class MD5 {

	/** Lower-case hex MD5 of the bytes. */
	public static String hexDigest(byte[] data) {
		try {
			StringBuilder hex = new StringBuilder();
			for (byte b : MessageDigest.getInstance("MD5").digest(data)) {
				hex.append(String.format("%02x", b));
			}
			return hex.toString();
		} catch (Exception e) {
			return null;
		}
	}
}
