/*
 * Builds signed login URLs for the hospital web service and sends wallet, bank-card and report
 * requests to it. Each URL builder puts the preference value f_id, a fixed unit id "21" and the
 * current time into a query string. It Base64-encodes that string as param and signs the same
 * string plus a key with an MD5 hex digest as token. The callback URL is URL-encoded twice. Each
 * request method fills a name/value list and passes it to ConnectionUntil.requestCached along with
 * a fixed endpoint URL, a method tag equal to the endpoint's name, and the caller's Handler.
 */
package com.zallatra.pkuszh.util;

import android.content.Context;
import android.os.Handler;

import com.zallatra.pkuszh.network.ConnectionUntil;
import com.zallatra.pkuszh.util.encrypt.Base64;
import com.zallatra.pkuszh.wxapi.MD5;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

/**
 * 常量配置类
 * 
 * 
 */
public class ConstantPkuszhConfig {

	/**
	 * For f_id 1001 and time T, str is "userId=1001&unitId=21&time=T"; param is that text in
	 * Base64, and token is the MD5 hex of the same text with "&key=..." appended. callbackUrl is
	 * only a path fragment here. encodeCallbackUrl adds the service base in front and "21" at the
	 * end before encoding.
	 */
	public static String buildAuthLoginUrl(Context context, String callbackUrl) {
		
		PreferencesHelper preferencesHelper = new PreferencesHelper(context);
		StringBuffer str = new StringBuffer(String.format("userId=%1$s&unitId=%2$s&time=%3$s", 
				preferencesHelper.getValue("f_id"), "21", System.currentTimeMillis()));
		Logger.logInfo("str: " + str);
		String param = Base64.encodeString(str.toString());
		Logger.logInfo("param: " + param);
		// append changes str in place, so param has to be computed before this line. After it, str
		// also holds the key.
		String token = MD5.hexDigest(str.append("&key=SIGN_KEY_PLACEHOLDER").toString().getBytes());
				
		StringBuffer strBuff = new StringBuffer();
		strBuff.append("https://service.hospital-app.example/wechat/")
			.append("authLogin.do?access_src=gf_android&param=%1$s&token=%2$s&callbackUrl=%3$s");
		 
		// The slots take param, token and the double-encoded callback, in that order.
		String fullUrl = String.format(strBuff.toString(), param, token, encodeCallbackUrl(callbackUrl));
		
		return fullUrl;
	}


	/**
	 * Builds a department callback path with a fixed unit name and ends it with an empty
	 * "unit_id=". encodeCallbackUrl then appends "21", so the value becomes unit_id=21.
	 */
	public static String buildDocMainUrl(Context context, String dep_id, String dep_name) {
		
		String strCallbackUrl = "";
		try {
			// Only the two names are URL-encoded; dep_id is inserted raw. UTF-8 is a charset every
			// Java platform must support, so the catch is not expected to run.
			strCallbackUrl = String.format("doc/main.do?unit_name=%1$s&dep_id=%2$s&dep_name=%3$s&unit_id=", 
					URLEncoder.encode("示例门诊中心", "utf-8"), dep_id, URLEncoder.encode(dep_name, "utf-8"));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		 
		return ConstantPkuszhConfig.buildAuthLoginUrl(context, strCallbackUrl);
	}


	/**
	 * Keeps the last four characters. For example, "123456" becomes "3456", "12" stays "12"
	 * unpadded, and null or empty becomes "0000".
	 */
	public static String truncateUnitCode(String unit_code) {
		
		if (StringUtils.isEmptyOrNull(unit_code)) {
			unit_code = "0000";
			
		} else {
			
			if (unit_code.length() > 4) {
				
				unit_code = unit_code.substring(unit_code.length() - 4, unit_code.length());
			}
		}
		
		return unit_code;
	}

	

	public static void requestNoPayNum(Context context, int netWorkState,
			boolean isShowDialog, Handler mAdapter) {
		PreferencesHelper preferencesHelper = new PreferencesHelper(context);
		
		List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
		// Sends only unit_id 21.
		params.add(new BasicNameValuePair("unit_id", "21"));
		
		String diyUrl = "https://service.hospital-app.example/wechat/getNoPayNum/v1";
	    ConnectionUntil.requestCached(context, netWorkState, params, isShowDialog,
				"getNoPayNum", false, mAdapter, diyUrl, true);			
	}



	public static void requestRelieveBankCard(Context context,
			int netWorkState, boolean isShowDialog, String code,
			Handler mHandler) {
		
		PreferencesHelper preferencesHelper = new PreferencesHelper(context);
		
		List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
		// Sends only the code, with no unit_id.
		params.add(new BasicNameValuePair("code", code));
		
		String diyUrl = "https://service.hospital-app.example/wechat/relieveBankCard/v1";
	    ConnectionUntil.requestCached(context, netWorkState, params, isShowDialog,
				"relieveBankCard", false, mHandler, diyUrl, true);			
	}



	public static void requestRechange(Context context, String amount, String code,
			int netWorkState, boolean isShowDialog, 
			Handler mAdapter) {
		PreferencesHelper preferencesHelper = new PreferencesHelper(context);
		
		List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
		// The amount goes under the key "menoy", together with unit_id 21 and the code.
		params.add(new BasicNameValuePair("unit_id", "21"));
		params.add(new BasicNameValuePair("menoy", amount));
		params.add(new BasicNameValuePair("code", code));
		
		String diyUrl = "https://service.hospital-app.example/wechat/rechange/v1";
	    ConnectionUntil.requestCached(context, netWorkState, params, isShowDialog,
				"rechange", false, mAdapter, diyUrl, true);			
	}

	/**
	 * Computes the same param and token as buildAuthLoginUrl. Here, though, callbackUrl is
	 * double-encoded exactly as given, with no base prefix and no "21" appended. If encoding
	 * throws, an empty string is returned instead of a URL.
	 */
	public static String buildAuthLoginUrlEncoded(Context context,
			String callbackUrl) {

		PreferencesHelper preferencesHelper = new PreferencesHelper(context);
		StringBuffer str = new StringBuffer(String.format(
				"userId=%1$s&unitId=%2$s&time=%3$s",
				preferencesHelper.getValue("f_id"), "21",
				System.currentTimeMillis()));
		Logger.logInfo("str: " + str);
		String param = Base64.encodeString(str.toString());
		Logger.logInfo("param: " + param);
		String token = MD5
				.hexDigest(str.append("&key=SIGN_KEY_PLACEHOLDER")
						.toString().getBytes());

		StringBuffer strBuff = new StringBuffer();
		strBuff.append("https://service.hospital-app.example/wechat/").append(
				"authLogin.do?access_src=gf_android&param=%1$s&token=%2$s&callbackUrl=%3$s");

		String fullUrl = "";
		try {
			fullUrl = String.format(
					strBuff.toString(),
					param,
					token,
					URLEncoder.encode(
							URLEncoder
									.encode(callbackUrl, "utf-8"),
							"utf-8"));
		} catch (UnsupportedEncodingException e) {
			
			e.printStackTrace();
		}

		return fullUrl;
	}


	/**
	 * For example, module_action "x?unit_id=" becomes base + "x?unit_id=21" before encoding. The
	 * first pass turns "?" into "%3F", and the second encodes that "%" as "%25", giving "%253F".
	 * The result therefore stays encoded after one decode as a query value.
	 */
	private static String encodeCallbackUrl(String module_action) {
				
		StringBuffer strBuff = new StringBuffer();
		strBuff.append("https://service.hospital-app.example/wechat/")
			.append( module_action + "21");
		
		String encodedUrl = "";

		try {
			encodedUrl = URLEncoder.encode(URLEncoder.encode(strBuff.toString(), "utf-8"), "utf-8");
		} catch (UnsupportedEncodingException e) {

			e.printStackTrace();
		}
		return encodedUrl;
	}


	public static void requestVerifyCode(Context context, int netWorkState,
			boolean isShowDialog, Handler mAdapter) {
		PreferencesHelper preferencesHelper = new PreferencesHelper(context);
		
		// Sends an empty parameter list.
		List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
		
		String diyUrl = "https://service.hospital-app.example/wechat/getVerifyCode/v1";
	    ConnectionUntil.requestCached(context, netWorkState, params, isShowDialog,
				"getVerifyCode", false, mAdapter, diyUrl, true);			
	}


	public static void requestCarshPostal(Context context, String amount, String code,
			int netWorkState, boolean isShowDialog,
			Handler mHandler) {
PreferencesHelper preferencesHelper = new PreferencesHelper(context);
		
		List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
		// Same three parameters as requestRechange, sent to the carshPostal endpoint.
		params.add(new BasicNameValuePair("unit_id", "21"));
		params.add(new BasicNameValuePair("menoy", amount));
		params.add(new BasicNameValuePair("code", code));
		
		String diyUrl = "https://service.hospital-app.example/wechat/carshPostal/v1";
	    ConnectionUntil.requestCached(context, netWorkState, params, isShowDialog,
				"carshPostal", false, mHandler, diyUrl, true);			
	}


	public static void requestMyBalance(Context context, int netWorkState,
			boolean isShowDialog, Handler mAdapter) {
		PreferencesHelper preferencesHelper = new PreferencesHelper(context);
		
		// Sends an empty parameter list.
		List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
		
		String diyUrl = "https://service.hospital-app.example/wechat/getMyBalance/v1";
	    ConnectionUntil.requestCached(context, netWorkState, params, isShowDialog,
				"getMyBalance", false, mAdapter, diyUrl, true);			

	}


	public static void requestIsBindBankCard(Context context, String user_name, String cert_no,
			int netWorkState, boolean isShowDialog, 
			Handler mAdapter) {
		PreferencesHelper preferencesHelper = new PreferencesHelper(context);
		
		List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
		// Sends the name and certificate number as given, with no unit_id.
		params.add(new BasicNameValuePair("user_name", user_name));
		params.add(new BasicNameValuePair("cert_no", cert_no));
		
		String diyUrl = "https://service.hospital-app.example/wechat/isBindBankCard/v1";
	    ConnectionUntil.requestCached(context, netWorkState, params, isShowDialog,
				"isBindBankCard", false, mAdapter, diyUrl, true);			
	}


	public static void requestBindedBankCardInfo(Context context,
			int netWorkState, boolean isShowDialog, Handler mAdapter) {
PreferencesHelper preferencesHelper = new PreferencesHelper(context);
		
		// Sends an empty parameter list.
		List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
		
		String diyUrl = "https://service.hospital-app.example/wechat/getBindedBankCardInfo/v1";
	    ConnectionUntil.requestCached(context, netWorkState, params, isShowDialog,
				"getBindedBankCardInfo", false, mAdapter, diyUrl, true);			
	}


	public static void requestUnreadReportNum(Context context,
			int netWorkState, boolean isShowDialog, Handler mAdapter) {
PreferencesHelper preferencesHelper = new PreferencesHelper(context);
		
		List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
		// Sends only unit_id 21.
		params.add(new BasicNameValuePair("unit_id", "21"));
				
		String diyUrl = "https://service.hospital-app.example/wechat/getUnreadReportNum/v1";
	    ConnectionUntil.requestCached(context, netWorkState, params, isShowDialog,
				"getUnreadReportNum", false, mAdapter, diyUrl, true);			
	}

}
