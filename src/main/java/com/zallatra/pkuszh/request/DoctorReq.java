/*
 * Requests doctor lists by unit and department, by illness, and with the ask flag, and parses a
 * doctor list reply. Each request method collects cid, token and the stored city_id, adds its own
 * ids and, for the paged ones, p and psize. It passes these to the inherited requestWithParams
 * with module "dep" or "ill" and action "getDocList". parseDoctorList turns the data.list array of
 * a positive-status reply into DoctorItem objects through the inherited toObject.
 */
package com.zallatra.pkuszh.request;

import android.content.Context;
import android.os.Handler;

import com.zallatra.pkuszh.entity.DoctorItem;
import com.zallatra.pkuszh.network.ConnectionUntil;
import com.zallatra.pkuszh.util.Config;
import com.zallatra.pkuszh.util.PreferencesHelper;
import com.zallatra.pkuszh.util.Until;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DoctorReq extends ConnectionUntil {

	// 加载医生列表
	public static List<DoctorItem> parseDoctorList(Context ct, String res) {
		// Items are added one at a time, so a JSONException partway through the array returns the
		// items already added. Null or empty input, a failed status or null data give an empty
		// list, never null.
		List<DoctorItem> empTypeList = new ArrayList<DoctorItem>();
		if (res != null && res.length() > 0) {
			try {
				JSONObject jo = new JSONObject(res);
				int status = jo.getInt("status");
				// optString gives "" when msg is absent, so a missing message does not abort
				// parsing as getString would.
				String msg = jo.optString("msg");
				if (status > 0) {
					if (!jo.isNull("data")) {
						JSONObject data = jo.getJSONObject("data");
						// getJSONArray throws when data has no list array, and the catch then
						// returns whatever was collected, here nothing.
						JSONArray jlist = data.getJSONArray("list");
						for (int i = 0; i < jlist.length(); i++) {
							// Example: a list of three objects yields three DoctorItem entries in
							// array order.
							DoctorItem depStuItem = (DoctorItem) toObject(
									jlist.getJSONObject(i), DoctorItem.class);
							empTypeList.add(depStuItem);
						}
					}
				} else {
					// The failure message is shown through Until.showToast. The
					// caller receives an empty list.
					Until.showToast(ct, msg);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return empTypeList;
	}

	/**
	 * 科室医生列表接口（按日期筛选）
	 * @param m
	 *            请求方法
	 * @param unit_id
	 *            机构id
	 * @param dep_id
	 *            科室id
	 * @param filter_date
	 *            筛选日期
	 * @param p
	 *            页码
	 * @param showDialog
	 *            是否显示加载框
	 * @param mhandler
	 *            处理Message
	 */
	public static void requestDocListByUnit(Context ct, int m, String unit_id,
			String dep_id, String filter_date, String p, boolean showDialog,
			Handler mhandler) {
		List<BasicNameValuePair> nv = new ArrayList<BasicNameValuePair>();
		nv.add(new BasicNameValuePair("cid", getCid(ct)));
		nv.add(new BasicNameValuePair("token", getToken(ct)));
		PreferencesHelper prf = new PreferencesHelper(ct);
		nv.add(new BasicNameValuePair("city_id", prf.getValue("city_id")));
		nv.add(new BasicNameValuePair("unit_id", unit_id));
		nv.add(new BasicNameValuePair("dep_id", dep_id));
		// filter_date is the only pair that sets this apart from requestDocListByDep; both call
		// the same "dep"/"getDocList" action.
		nv.add(new BasicNameValuePair("filter_date", filter_date));
		nv.add(new BasicNameValuePair("f_id", prf.getValueOrDefault("f_id", "")));
		nv.add(new BasicNameValuePair("p", p));
		// The page size sent as psize is taken from Config.unitTypeId, as in every paged list
		// request in this class.
		nv.add(new BasicNameValuePair("psize", Config.unitTypeId));
		requestWithParams(ct, "dep", "getDocList", m, nv, showDialog,
				"getDocList", false, mhandler);
	}
	/**
	 * 科室医生列表接口
	 * @param m
	 *            请求方法
	 * @param unit_id
	 *            机构id
	 * @param dep_id
	 *            科室id
	 * @param p
	 *            页码
	 * @param showDialog
	 *            是否显示加载框
	 * @param mhandler
	 *            处理Message
	 */
	public static void requestDocListByDep(Context ct, int m, String unit_id,
			String dep_id, String p, boolean showDialog,
			Handler mhandler) {
		List<BasicNameValuePair> nv = new ArrayList<BasicNameValuePair>();
		nv.add(new BasicNameValuePair("cid", getCid(ct)));
		nv.add(new BasicNameValuePair("token", getToken(ct)));
		PreferencesHelper prf = new PreferencesHelper(ct);
		nv.add(new BasicNameValuePair("city_id", prf.getValue("city_id")));
		nv.add(new BasicNameValuePair("unit_id", unit_id));
		nv.add(new BasicNameValuePair("dep_id", dep_id));
		nv.add(new BasicNameValuePair("f_id", prf.getValueOrDefault("f_id", "")));
		nv.add(new BasicNameValuePair("p", p));
		nv.add(new BasicNameValuePair("psize", Config.unitTypeId));
		requestWithParams(ct, "dep", "getDocList", m, nv, showDialog,
				"getDocList", false, mhandler);
	}
	/**
	 * 病症医生列表接口
	 */
	public static void requestIllDocPage(Context ct, int m, String ill_id,
			String p, boolean showDialog,
			Handler mhandler) {
		List<BasicNameValuePair> nv = new ArrayList<BasicNameValuePair>();
		nv.add(new BasicNameValuePair("cid", getCid(ct)));
		nv.add(new BasicNameValuePair("token", getToken(ct)));
		PreferencesHelper prf = new PreferencesHelper(ct);
		nv.add(new BasicNameValuePair("city_id", prf.getValue("city_id")));
		// The illness lists go to module "ill" and send no unit, department or f_id.
		nv.add(new BasicNameValuePair("ill_id", ill_id));
		nv.add(new BasicNameValuePair("p", p));
		nv.add(new BasicNameValuePair("psize", Config.unitTypeId));
		requestWithParams(ct, "ill", "getDocList", m, nv, showDialog,
				"getDocList", false, mhandler);
	}
	/**
	 * 病症医生列表接口
	 */
	public static void requestIllDocs(Context ct,String ill_id,
			boolean showDialog, Handler mhandler) {
		// Unlike requestIllDocPage, this sends no p or psize and fixes the third argument of
		// requestWithParams at 1 instead of taking m.
		List<BasicNameValuePair> nv = new ArrayList<BasicNameValuePair>();
		nv.add(new BasicNameValuePair("cid", getCid(ct)));
		nv.add(new BasicNameValuePair("token", getToken(ct)));
		PreferencesHelper prf = new PreferencesHelper(ct);
		nv.add(new BasicNameValuePair("city_id", prf.getValue("city_id")));
		nv.add(new BasicNameValuePair("ill_id", ill_id));
		requestWithParams(ct, "ill", "getDocList", 1, nv, showDialog,
				"getDocList", false, mhandler);
	}
	/*
	 * 科室热点问题接口
	 */
	/**
	 * @param m
	 *            请求方法
	 * @param ask
	 *            未使用，请求中ask固定为1
	 * @param unit_id
	 *            机构id
	 * @param dep_id
	 *            科室id
	 * @param p
	 *            页码
	 */
	public static void requestDocListAsking(Context ct, int m, String ask,
			String unit_id, String dep_id, String p, boolean showDialog,
			Handler mhandler) {
		// Same "dep"/"getDocList" action as the department list, with ask set and no filter_date.
		List<BasicNameValuePair> nv = new ArrayList<BasicNameValuePair>();
		nv.add(new BasicNameValuePair("cid", getCid(ct)));
		nv.add(new BasicNameValuePair("token", getToken(ct)));
		PreferencesHelper prf = new PreferencesHelper(ct);
		nv.add(new BasicNameValuePair("city_id", prf.getValue("city_id")));
		nv.add(new BasicNameValuePair("unit_id", unit_id));
		nv.add(new BasicNameValuePair("dep_id", dep_id));
		nv.add(new BasicNameValuePair("ask", "1"));
		nv.add(new BasicNameValuePair("f_id", prf.getValueOrDefault("f_id", "")));
		nv.add(new BasicNameValuePair("p", p));
		nv.add(new BasicNameValuePair("psize", Config.unitTypeId));
		requestWithParams(ct, "dep", "getDocList", m, nv, showDialog,
				"getDocList", false, mhandler);
	}
}
