/*
 * Entry points for asynchronous requests whose answer reaches the caller as a Handler Message:
 * what is the callback code, and obj is the response string or null. Cached requests first look
 * for a file in the app cache directory named by the location name. Otherwise the call goes to
 * JsonAsnyTask, which encrypts the parameters and writes the decrypted reply to that file, or to
 * JsonNotDesAsnyTask, which does a plain post.
 */
package com.zallatra.pkuszh.network;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.zallatra.pkuszh.util.FileUtils;
import com.zallatra.pkuszh.util.ReflectionClass;
import com.zallatra.pkuszh.util.Until;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 异步联网接口
 */
public class ConnectionUntil {

	/**
	 * 联网请求
	 * 
	 * @Title: requestWithParams
	 * @param aContext
	 *            ：上下文对象
	 * @param pC
	 *            ：控制器
	 * @param pA
	 *            ：方法名
	 * @param pCallBackCode
	 *            ：回调标签，作为回调 Message 的 what
	 * @param pParameter
	 *            ：参数
	 * @param pIsShowDialog
	 *            ：是否显示加载动画
	 * @param pLocationName
	 *            ：本地读取控制器名字
	 * @param pIsReadLoaction
	 *            ：是否优先读取本地
	 * @param pHandler
	 *            ：handler
	 */
	public static void requestWithParams(Context aContext, String pC, String pA, int pCallBackCode,
			List<BasicNameValuePair> pParameter, boolean pIsShowDialog, String pLocationName,
			boolean pIsReadLoaction, Handler pHandler) {
		// The parameters are joined only for the log line. For example, pairs a=1 and b=2 give
		// "a:1  b:2  ".
		int pSize = pParameter.size();
		String rParameterString = "";
		for (int i = 0; i < pSize; i++) {
			rParameterString = rParameterString + pParameter.get(i).getName() + ":"
					+ pParameter.get(i).getValue() + "  ";
		}
		Until.logTagged("Parameter", "pC=" + pC + "  pA=" + pA + " pCallBackCode=" + pCallBackCode
				+ "  Parameter=" + rParameterString + "  pIsShowDialog=" + pIsShowDialog
				+ "  pLocationName=" + pLocationName + "  pIsReadLoaction=" + pIsReadLoaction);
		File rFile = new File(FileUtils.getAppCacheDirectory(aContext) + "/" + pLocationName);
		// A cache hit is answered through sendMessage before this method returns. If local reading
		// is off or the file is missing, the network task starts instead.
		if (pIsReadLoaction && rFile.exists()) {
			Until.logObject("read file:" + pLocationName);
			pHandler.sendMessage(Message.obtain(pHandler, pCallBackCode, FileUtils.readCacheFile(
					aContext, pLocationName)));
		} else {
			new JsonAsnyTask().requestWithController(aContext, pCallBackCode, pC, pA, pParameter,
					pIsShowDialog, pIsReadLoaction, pLocationName, pHandler);
		}
	}

	/**
	 * Unlike requestWithParams, a read-local request never falls back to the network: a missing
	 * file yields a message whose obj is null. Network requests go to pUrl, encrypted through
	 * JsonAsnyTask when flag is true and sent plain otherwise.
	 */
	public static void requestCached(Context aContext, int pCallBackCode,
			List<BasicNameValuePair> pParameter, boolean pIsShowDialog, String pLocationName,
			boolean pIsReadLoaction, Handler pHandler, String pUrl, boolean flag) {
		File rFile = new File(FileUtils.getAppCacheDirectory(aContext) + "/" + pLocationName);
		if (pIsReadLoaction) {
			if (rFile.exists()) {
				Until.logObject("read file:" + pLocationName);
				pHandler.sendMessage(Message.obtain(pHandler, pCallBackCode,
						FileUtils.readCacheFile(aContext, pLocationName)));
			} else {
				pHandler.sendMessage(Message.obtain(pHandler, pCallBackCode, null));
			}
		} else {
			if (flag) {
				new JsonAsnyTask().requestWithUrl(aContext, pCallBackCode, pParameter, pIsShowDialog,
						pIsReadLoaction, pLocationName, pHandler, pUrl);
			} else {
				new JsonNotDesAsnyTask().requestUrl(aContext, pCallBackCode, pParameter,
						pIsShowDialog, pIsReadLoaction, pLocationName, pHandler, pUrl);
			}
		}

	}

	/**
	 * 联网请求
	 * 
	 * @Title: requestWithMap
	 * @param context
	 *            ：上下文对象
	 * @param pParameter
	 *            ：参数
	 * @param pC
	 *            ：控制器
	 * @param pA
	 *            ：方法名
	 * @param handler
	 *            ：handler
	 */
	public static void requestWithMap(final Context context, Map<String, String> pParameter,
			final String pA, final String pC, final int pCallBackCode, boolean pIsShowDialog,
			Handler handler) {
		// cid and token come first, then the map entries in the map's iteration order. A map key
		// named token adds a second pair instead of replacing the first.
		List<BasicNameValuePair> pairs = new ArrayList<BasicNameValuePair>();
		pairs.add(new BasicNameValuePair("cid", getCid(context)));
		pairs.add(new BasicNameValuePair("token", getToken(context)));
		for (Map.Entry<String, String> param : pParameter.entrySet()) {
			String key = param.getKey();
			pairs.add(new BasicNameValuePair(key, pParameter.get(key)));
		}
		// The method name pA also serves as the cache file name, and local reading is off. So this
		// always goes to the network, or reports null when offline.
		requestWithParams(context, pC, pA, pCallBackCode, pairs, pIsShowDialog, pA, false, handler);
	}

	/**
	 * Returns a fixed value whatever context is passed in.
	 */
	public static String getCid(Context context) {
		return "1";
	}

	public static String getToken(Context context) {
		return "MjBfb25lZm91c0AxMjBfQU5EUk9JRA==";
	}

	/**
	 * Creates class1 through its no-arg constructor. For each declared field whose name maps to a
	 * non-null JSON value, it hands that value to ReflectionClass.invokeSetter. The listed
	 * exceptions are printed and swallowed, so the result can be null or only partly filled.
	 */
	public static Object toObject(JSONObject jsonObject, Class<?> class1) {
		Field[] fields = class1.getDeclaredFields();
		Object obj = null;
		try {
			obj = class1.newInstance();
			for (int i = 0; i < fields.length; i++) {
				String name = fields[i].getName();
				if (!(jsonObject.isNull(name))) {
					ReflectionClass.invokeSetter(obj, name, jsonObject.get(name));
				}
			}
		} catch (SecurityException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (InstantiationException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return obj;
	}
}
