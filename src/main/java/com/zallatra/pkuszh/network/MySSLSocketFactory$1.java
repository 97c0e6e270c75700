/*
 * X509 trust manager tied to a MySSLSocketFactory whose check methods accept any chain without
 * throwing. Its accepted-issuer list is null, and owner only records the factory passed in.
 */
package com.zallatra.pkuszh.network;

import java.security.cert.X509Certificate;

import javax.net.ssl.X509TrustManager;

class MySSLSocketFactory$1 implements X509TrustManager {
	final MySSLSocketFactory owner;

	MySSLSocketFactory$1(MySSLSocketFactory factory) {
		owner = factory;
	}

	public void checkClientTrusted(X509Certificate[] chain, String authType) {
	}

	public void checkServerTrusted(X509Certificate[] chain, String authType) {
	}

	public X509Certificate[] getAcceptedIssuers() {
		return null;
	}
}
