/*
 * Two static helpers: one encodes a Bitmap as PNG bytes, the other sends text in a POST and
 * returns the reply body, or null on any failure.
 */
package com.zallatra.pkuszh.wxapi;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * WeChat share and pay helpers.
 */
public class Util {

	public static byte[] bmpToByteArray(Bitmap bitmap, boolean recycle) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// PNG is lossless, so the quality value of 100 has no effect.
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		// Recycled after compress has written the bytes; the caller must not draw the bitmap
		// afterwards.
		if (recycle) {
			bitmap.recycle();
		}
		return out.toByteArray();
	}

	/** The reply body of a POST of the text, null when the request fails. */
	public static byte[] httpPost(String url, String entity) {
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
			// Enabling output makes HttpURLConnection send the request as a POST.
			connection.setDoOutput(true);
			try (OutputStream out = connection.getOutputStream()) {
				out.write(entity.getBytes("UTF-8"));
			}
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			try (InputStream in = connection.getInputStream()) {
				byte[] buffer = new byte[4096];
				// Copies 4 KB chunks until read reports no more bytes.
				for (int n; (n = in.read(buffer)) > 0;) {
					body.write(buffer, 0, n);
				}
			}
			return body.toByteArray();
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
}
