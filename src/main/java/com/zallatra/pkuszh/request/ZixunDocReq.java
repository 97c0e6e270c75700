/*
 * Sends a department question and requests a page of the user's questions, and parses that list
 * into MyZixun objects. Both requests start with cid and token from the inherited getCid and
 * getToken, add city_id and f_id from PreferencesHelper, and pass the list to the inherited
 * requestWithParams under the "ask" module. The parser first maps each element with the inherited
 * toObject. It then overwrites fields from JSON keys whose names differ from the setters, such as
 * title to que and renum to asw_num.
 */
package com.zallatra.pkuszh.request;

import android.content.Context;
import android.os.Handler;

import com.zallatra.pkuszh.entity.MyZixun;
import com.zallatra.pkuszh.network.ConnectionUntil;
import com.zallatra.pkuszh.util.Config;
import com.zallatra.pkuszh.util.PreferencesHelper;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ZixunDocReq extends ConnectionUntil {

	/**
	 * requestAskDoctor:提交科室咨询.
	 *
	 * @param context
	 * @param request_code
	 * @param disease_age
	 * @param disease_sex
	 * @param catNo
	 * @param class_id
	 * @param content
	 * @param isDialog
	 * @param mHandler void
	 */
	public static void requestAskDoctor(Context context, int request_code,
			String disease_age, String disease_sex, String catNo,
			String class_id, String content, boolean isDialog, Handler mHandler) {

		PreferencesHelper mSettingPreferencesHelper = new PreferencesHelper(
				context);
		List<BasicNameValuePair> listData = new ArrayList<BasicNameValuePair>();

		listData.add(new BasicNameValuePair("cid", getCid(context)));
		listData.add(new BasicNameValuePair("token", getToken(context)));
		listData.add(new BasicNameValuePair("age", disease_age));
		listData.add(new BasicNameValuePair("sex", disease_sex));
		listData.add(new BasicNameValuePair("cat_no", catNo));
		listData.add(new BasicNameValuePair("class", class_id));
		// type is always "1"; the other question fields (age, sex, cat_no, class, content) come
		// straight from the caller.
		listData.add(new BasicNameValuePair("type", "1"));
		listData.add(new BasicNameValuePair("content", content));
		listData.add(new BasicNameValuePair("city_id",
				mSettingPreferencesHelper.getValue("city_id")));
		// f_id falls back to "" through getValueOrDefault, while city_id is read with getValue.
		listData.add(new BasicNameValuePair("f_id", mSettingPreferencesHelper
				.getValueOrDefault("f_id", "")));

		requestWithParams(context, "ask", "doDepAsk", request_code, listData,
				isDialog, "doDepAsk", false, mHandler);

	}

	/**
	 * requestZixunList:咨询列表.
	 *
	 * @param context
	 * @param requestCode
	 * @param pageNum
	 * @param isCache
	 * @param isDialog
	 * @param mHandler    void
	 */
	public static void requestZixunList(Context context, int requestCode,
			String pageNum, boolean isCache, boolean isDialog, Handler mHandler) {
		List<BasicNameValuePair> listData = new ArrayList<BasicNameValuePair>();

		listData.add(new BasicNameValuePair("cid", getCid(context)));
		listData.add(new BasicNameValuePair("token", getToken(context)));
		PreferencesHelper settingPreferencesHelper = new PreferencesHelper(
				context);
		listData.add(new BasicNameValuePair("city_id", settingPreferencesHelper
				.getValue("city_id")));
		listData.add(new BasicNameValuePair("f_id", settingPreferencesHelper
				.getValue("f_id")));
		listData.add(new BasicNameValuePair("p", pageNum));
		listData.add(new BasicNameValuePair("psize", Config.unitTypeId));
		// isCache fills the sixth slot and isDialog the eighth, where the other requests in this
		// package pass their dialog flag and false.
		requestWithParams(context, "ask", "getList", requestCode, listData,
				isCache, "getList", isDialog, mHandler);

	}

	/**
	 * parseMyZixunList:解析我的咨询列表.
	 *
	 * @param context
	 * @param responseStr
	 * @return
	 */
	public static List<MyZixun> parseMyZixunList(Context context,
			String responseStr) {

		MyZixun item = null;

		List<MyZixun> myZixunList = new ArrayList<MyZixun>();
		if (responseStr != null && responseStr.length() > 0) {

			try {
				JSONObject jb = new JSONObject(responseStr);
				// A missing status throws JSONException; a status of 0 or below returns an empty
				// list.
				if (jb.getInt("status") > 0) {
					if (!jb.isNull("data")) {

						JSONArray array = jb.getJSONArray("data");
						for (int i = 0; i < array.length(); i++) {

							JSONObject object = array.getJSONObject(i);

							item = (MyZixun) toObject(object, MyZixun.class);

							// isNull is true for both a missing key and a JSON null, so either
							// case keeps whatever toObject set for that field.
							if (!object.isNull("title")) {
								item.setQue(object.getString("title"));
							}
							if (!object.isNull("ask_id")) {
								item.setQue_id(object.getString("ask_id"));
							}

							if (!object.isNull("time")) {
								item.setTime(object.getString("time"));
							}

							if (!object.isNull("ill")) {
								item.setIll(object.getString("ill"));
							}
							if (!object.isNull("num")) {
								item.setQue_num(object.getString("num"));
							}
							if (!object.isNull("renum")) {
								item.setAsw_num(object.getString("renum"));
							}
							if (!object.isNull("retype")) {
								item.setRetype(object.getString("retype"));
							}
							// This "status" is the per-question field, separate from the top-level
							// status checked above.
							if (!object.isNull("status")) {
								item.setStatus(object.getString("status"));
							}
							if (!object.isNull("doctor_name")) {
								item.setDoctor_name(object
										.getString("doctor_name"));
							}
							if (!object.isNull("avatar")) {
								item.setAvatar(object.getString("avatar"));
							}
							if (!object.isNull("need_pay")) {
								item.setNeed_pay(object.getString("need_pay"));
							}
							if (!object.isNull("dep_id")) {
								item.setDep_id(object.getString("dep_id"));
							}
							if (!object.isNull("unit_id")) {
								item.setUnit_id(object.getString("unit_id"));
							}

							myZixunList.add(item);

						}
					}
				}
			} catch (JSONException e) {

			}
		}
		// The list is not reset on a JSONException, so the questions read before the error are
		// returned; null or empty input returns an empty list.
		return myZixunList;

	}

}
