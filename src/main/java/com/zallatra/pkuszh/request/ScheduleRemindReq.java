/*
 * Turns a notice on or off for a given unit, department and doctor by sending "setFhNotice" or
 * "cancelFhNotice" to the "mine" module. Both methods send the same parameters: cid, token, the
 * stored city_id, unit_id, dep_id, the stored f_id with an empty fallback, and doc_id. Only the
 * action name differs between them. The caller's oper goes unchanged into the int argument of the
 * inherited requestWithParams.
 */
package com.zallatra.pkuszh.request;

import android.content.Context;
import android.os.Handler;

import com.zallatra.pkuszh.network.ConnectionUntil;
import com.zallatra.pkuszh.util.PreferencesHelper;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

/** 提示 **/
public class ScheduleRemindReq extends ConnectionUntil{
	/**
	 * Takes oper as its last parameter, after the Handler, whereas SearchReq and SendSmsReq take
	 * their int before isProgress; callers must match this order.
	 */
	public static void requestSetFhNotice(Context context, String unitId,
			String depId, String docId, boolean isProgress, Handler handler, int oper) {
		String action = "setFhNotice";

		List<BasicNameValuePair> paramsList = new ArrayList<BasicNameValuePair>();
		paramsList.add(new BasicNameValuePair("cid", getCid(context)));
		paramsList.add(new BasicNameValuePair("token", getToken(context)));
		PreferencesHelper preferencesUtil = new PreferencesHelper(context);
		paramsList.add(new BasicNameValuePair("city_id", preferencesUtil
				.getValue("city_id")));
		paramsList.add(new BasicNameValuePair("unit_id", unitId));
		paramsList.add(new BasicNameValuePair("dep_id", depId));
		paramsList.add(new BasicNameValuePair("f_id", preferencesUtil.getValueOrDefault("f_id", "")));
		paramsList.add(new BasicNameValuePair("doc_id", docId));

		requestWithParams(context, "mine", action, oper, paramsList, isProgress,
				action, false, handler);
	}

	/** 取消提示 **/
	public static void requestCancelFhNotice(Context context, String unitId,
			String depId, String docId, boolean isProgress, Handler handler, int oper) {
		// Builds a parameter list identical to requestSetFhNotice's, entry for entry; only this
		// action string changes.
		String action = "cancelFhNotice";

		List<BasicNameValuePair> paramsList = new ArrayList<BasicNameValuePair>();
		paramsList.add(new BasicNameValuePair("cid", getCid(context)));
		paramsList.add(new BasicNameValuePair("token", getToken(context)));
		PreferencesHelper preferencesUtil = new PreferencesHelper(context);
		paramsList.add(new BasicNameValuePair("city_id", preferencesUtil
				.getValue("city_id")));
		paramsList.add(new BasicNameValuePair("unit_id", unitId));
		paramsList.add(new BasicNameValuePair("dep_id", depId));
		paramsList.add(new BasicNameValuePair("f_id", preferencesUtil.getValueOrDefault("f_id", "")));
		paramsList.add(new BasicNameValuePair("doc_id", docId));

		requestWithParams(context, "mine", action, oper, paramsList, isProgress,
				action, false, handler);
	}

}
