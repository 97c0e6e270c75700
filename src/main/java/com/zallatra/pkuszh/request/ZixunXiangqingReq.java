/*
 * Requests the details of one consultation, identified by ask_id, from ask/getInfo with tag
 * "getInfo", sending cid and token plus city_id and f_id from stored preferences.
 */
package com.zallatra.pkuszh.request;

import android.content.Context;
import android.os.Handler;

import com.zallatra.pkuszh.network.ConnectionUntil;
import com.zallatra.pkuszh.util.PreferencesHelper;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

public class ZixunXiangqingReq extends ConnectionUntil{
  
	/**
	 * requestZixunDetail:(根据 ask_id 获取某个个咨询信息).
	 *
	 * @param context
	 * @param ask_id
	 * @param request_code
	 * @param isDialog
	 * @param mHandler void
	 */
	public static void requestZixunDetail(Context context,String ask_id,int request_code,boolean isDialog,Handler mHandler){

		List<BasicNameValuePair> listData = new ArrayList<BasicNameValuePair>();

		listData.add(new BasicNameValuePair("cid", getCid(context)));
		listData.add(new BasicNameValuePair("token", getToken(context)));
		PreferencesHelper settingPreferencesHelper = new PreferencesHelper(
				context);
		listData.add(new BasicNameValuePair("city_id", settingPreferencesHelper
				.getValue("city_id")));
		listData.add(new BasicNameValuePair("f_id", settingPreferencesHelper
				.getValue("f_id")));
		listData.add(new BasicNameValuePair("ask_id", ask_id));
		// Paging is fixed at page 1 with a page size of 1000 rather than taken from the caller.
		listData.add(new BasicNameValuePair("psize", "1000"));
		listData.add(new BasicNameValuePair("p", "1"));
		requestWithParams(context, "ask", "getInfo", request_code, listData,
				isDialog, "getInfo", false, mHandler);

	}
}
