package com.zallatra.pkuszh.util;

import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Size of a file on the server before it is downloaded.
 */
public class GetHttpClient {

	/** The Content-Length the server gives for the url, -1 when it gives none or cannot be reached. */
	public static int getContentLength(String url) {
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
			connection.setRequestMethod("HEAD");
			int length = connection.getContentLength();
			connection.disconnect();
			return length;
		} catch (Exception e) {
			return -1;
		}
	}
}
