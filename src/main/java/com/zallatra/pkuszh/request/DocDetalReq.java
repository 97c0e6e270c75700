/*
 * Builds doctor-related requests and parses their JSON replies. The four request methods each put
 * cid, token, the stored city_id and f_id, and their own ids into name-value pairs. They hand
 * these to the inherited requestWithParams with the "doc" or "user" module and an action name. The
 * parse methods expect a reply of status, msg and data, treat a positive status as success and
 * take their content from data. Two of them build a DocDetal, one through the inherited toObject
 * and one through Gson; the other two read the list and subscribe parts of a doctor home page
 * reply.
 */
package com.zallatra.pkuszh.request;

import android.content.Context;
import android.os.Handler;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.zallatra.pkuszh.entity.DocDetal;
import com.zallatra.pkuszh.entity.DocDetal.ListAllItem;
import com.zallatra.pkuszh.entity.ScheduleRemindItem;
import com.zallatra.pkuszh.network.ConnectionUntil;
import com.zallatra.pkuszh.util.PreferencesHelper;
import com.zallatra.pkuszh.util.Until;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class DocDetalReq extends ConnectionUntil {

	// 加载医生详情
	public static DocDetal parseDocDetal(Context ct, String res) {
		// Results: null for null or empty input or any JSONException; an empty DocDetal when
		// status is not positive or data is null; otherwise the object from toObject, with its
		// time taken from surplus.
		if (res != null && res.length() > 0) {
			DocDetal docdetl = new DocDetal();
			try {
				JSONObject jo = new JSONObject(res);
				int status = jo.getInt("status");
				if (status > 0) {
					if (!jo.isNull("data")) {
						JSONObject data = jo.getJSONObject("data");
						docdetl = (DocDetal) toObject(data, DocDetal.class);
						// time is cleared first, so it stays "" unless the surplus block below
						// supplies a text. A surplus type other than "1", or a type "1" block
						// without text, leaves it empty.
						docdetl.setTime("");
						if(data.has("surplus") && !data.isNull("surplus")){
							try {
								JSONObject surplushours = data.getJSONObject("surplus");
								// getString throws here when type is missing, and the inner catch
								// swallows that, so a malformed surplus never discards the doctor
								// already parsed.
								if(surplushours.getString("type").equals("1")){
									if(surplushours.has("text")){
									docdetl.setTime(surplushours.getString("text"));
									}
								}else if(surplushours.getString("type").equals("0")){
									
								}
							} catch (Exception e) {
								// 剩余号源数据格式异常时忽略
							}
						}
						return docdetl;
					}
					return docdetl;
				} else {
					return docdetl;
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return null;

	}
	/**
	 * @param type_id 医院/科室/医生id
	 * @param type 标记类型
	 */
	public static void requestDocMark(Context ct, String type_id,String type,
			int method, boolean showDialog, Handler mhandler) {
		List<BasicNameValuePair> nv = new ArrayList<BasicNameValuePair>();
		nv.add(new BasicNameValuePair("cid", getCid(ct)));
		nv.add(new BasicNameValuePair("token", getToken(ct)));
		PreferencesHelper prf = new PreferencesHelper(ct);
		nv.add(new BasicNameValuePair("city_id", prf.getValue("city_id")));
		nv.add(new BasicNameValuePair("type_id", type_id));
		nv.add(new BasicNameValuePair("f_id", prf.getValueOrDefault("f_id", "")));
		nv.add(new BasicNameValuePair("type", type));
		// The caller chooses the method value, whereas the other requests in this class pass fixed
		// values.
		requestWithParams(ct, "user", "doMark", method, nv, showDialog, "doMark",
				false, mhandler);
	}

	// 加载医生详情
	public static void requestDocHomePage(Context ct, String unit_id,
			String dep_id, String doc_id, String jumpKey, boolean showDialog,
			Handler mhandler) {
		List<BasicNameValuePair> nv = new ArrayList<BasicNameValuePair>();
		nv.add(new BasicNameValuePair("cid", getCid(ct)));
		nv.add(new BasicNameValuePair("token", getToken(ct)));
		PreferencesHelper prf = new PreferencesHelper(ct);
		nv.add(new BasicNameValuePair("city_id", prf.getValue("city_id")));
		nv.add(new BasicNameValuePair("unit_id", unit_id));
		nv.add(new BasicNameValuePair("dep_id", dep_id));
		nv.add(new BasicNameValuePair("f_id", prf.getValueOrDefault("f_id", "")));
		nv.add(new BasicNameValuePair("doc_id", doc_id));
		nv.add(new BasicNameValuePair("jumpKey", jumpKey));
		requestWithParams(ct, "doc", "getDocHomePage", 1, nv, showDialog,
				"getDocHomePage", false, mhandler);
	}
	// 加载医生详情
	public static void requestDocInfo(Context ct, String unit_id,
			String dep_id, String doctor_id, boolean showDialog,
			Handler mhandler) {
		List<BasicNameValuePair> nv = new ArrayList<BasicNameValuePair>();
		nv.add(new BasicNameValuePair("cid", getCid(ct)));
		nv.add(new BasicNameValuePair("token", getToken(ct)));
		PreferencesHelper prf = new PreferencesHelper(ct);
		nv.add(new BasicNameValuePair("city_id", prf.getValue("city_id")));
		nv.add(new BasicNameValuePair("unit_id", unit_id));
		nv.add(new BasicNameValuePair("dep_id", dep_id));
		nv.add(new BasicNameValuePair("f_id", prf.getValueOrDefault("f_id", "")));
		nv.add(new BasicNameValuePair("doctor_id", doctor_id));
		requestWithParams(ct, "doc", "getDocInfo", 1, nv, showDialog,
				"getDocInfo", false, mhandler);
	}

	// 加载医生详情 --Gson解析
	public static DocDetal parseDocDetalGson(Context ct, String res) {
		// Never returns null: null or empty input, a non-positive status, null data, or a Gson or
		// JSON parse error all yield a new empty DocDetal, and no message is shown. Unlike
		// parseDocDetal, time is not filled from surplus here.
		if (res != null && res.length() > 0) {
			DocDetal docDetal = null;
			try {
				JSONObject jo = new JSONObject(res);
				int status = jo.getInt("status");
				if (status > 0) {
					if (!jo.isNull("data")) {
						// data is turned back into text because Gson is given a JSON string, not
						// an org.json object.
						String jsontemp = jo.getJSONObject("data").toString();
						GsonBuilder gsonb = new GsonBuilder();
						Gson gson = gsonb.create();
						docDetal = gson.fromJson(jsontemp, DocDetal.class);
					}
				}
			} catch (JsonParseException e) {
				e.printStackTrace();
			} catch (JSONException e) {
				e.printStackTrace();
			}
			return docDetal == null ? new DocDetal() : docDetal;
		}
		return new DocDetal();
	}
	
	/**
	 * Same "doc"/"getDocInfo" action as requestDocInfo, but with an extra type pair and a fixed 0
	 * instead of 1 as the third argument.
	 */
	public static void requestDocInfoByType(Context ct, String type, String doctor_id,
			String dep_id, String unit_id, boolean showDialog, Handler mhandler) {
		PreferencesHelper prf = new PreferencesHelper(ct);
		List<BasicNameValuePair> nv = new ArrayList<BasicNameValuePair>();
		nv.add(new BasicNameValuePair("cid", getCid(ct)));
		nv.add(new BasicNameValuePair("type", type));
		nv.add(new BasicNameValuePair("token", getToken(ct)));
		nv.add(new BasicNameValuePair("city_id", prf.getValue("city_id")));
		nv.add(new BasicNameValuePair("unit_id", unit_id));
		nv.add(new BasicNameValuePair("dep_id", dep_id));
		nv.add(new BasicNameValuePair("f_id", prf.getValueOrDefault("f_id", "")));
		nv.add(new BasicNameValuePair("doctor_id", doctor_id));
		requestWithParams(ct, "doc", "getDocInfo", 0, nv, showDialog,
				"getDocInfo", false, mhandler);
	}
	
	/**
	 * 医生个人主页 解析紧缺号源类型时间段
	 * @param ct 上下文
	 * @param res 返回的json串
	 * @return 解析得到的列表，不为null
	 */
	public static List<ListAllItem> parseListAllItems(Context ct, String res) {
		// The list is created before any check, so null or empty input, a failed status or any
		// parse error returns it empty. Gson items are added only after the whole list has parsed,
		// so a partial list is never returned.
		List<ListAllItem> listallitem = new ArrayList<ListAllItem>();
		if (res != null && res.length() > 0) {
			try {
				JSONObject jo = new JSONObject(res);
				int status = jo.getInt("status");
				// msg is read with getString before status is checked, so a reply without msg
				// throws and yields the empty list even when status is positive.
				String msg = jo.getString("msg");
				if (status > 0) {
					if (!jo.isNull("data")) {
						// data is read as text and parsed again. If data is not a JSON object this
						// throws, and the empty list is returned.
						JSONObject jso = new JSONObject(jo.getString("data"));
						if (!jso.isNull("list")) {
							GsonBuilder gsonb = new GsonBuilder();
							Gson gson = gsonb.create();
							String jsontemp = jso.getString("list");
							// Example: data {"list":[{...},{...}]} adds two ListAllItem objects,
							// while a missing or null list adds none.
							listallitem.addAll((List<ListAllItem>) gson.fromJson(
									jsontemp,
									new TypeToken<List<ListAllItem>>() {
									}.getType()));
						}
					}
				} else {
					// On failure the message is only passed to Until.showToast, and an empty list
					// is returned.
					Until.showToast(ct, msg);
				}
			} catch (JsonParseException e) {
				e.printStackTrace();
			} catch (JSONException e) {
				e.printStackTrace();
			}
			return listallitem == null ? new ArrayList<ListAllItem>() : listallitem;
		}
		return listallitem == null ? new ArrayList<ListAllItem>() : listallitem;
	}
	/**
	 * 医生个人主页 解析 推荐预约时间段
	 * @param ct 上下文
	 * @param res 返回的json串
	 * @return 解析得到的提醒信息，不为null
	 */
	public static ScheduleRemindItem parseScheduleRemindItem(Context ct, String res) {
		// Starts from a default ScheduleRemindItem, which is returned unchanged unless
		// data.subscribe is present and parses.
		ScheduleRemindItem remindInfo = new ScheduleRemindItem();
		if (res != null && res.length() > 0) {
			try {
				JSONObject jo = new JSONObject(res);
				int status = jo.getInt("status");
				// As in parseListAllItems, a missing msg throws here and discards any subscribe
				// data.
				String msg = jo.getString("msg");
				if (status > 0) {
					if (!jo.isNull("data")) {
						JSONObject jso = new JSONObject(jo.getString("data"));
						if (!jso.isNull("subscribe")) {
							GsonBuilder gsonb = new GsonBuilder();
							Gson gson = gsonb.create();
							// getJSONObject throws when subscribe is not an object, which leaves
							// the default in place.
							String jsontemp = jso.getJSONObject("subscribe").toString();
							remindInfo = gson.fromJson(
									jsontemp,
									ScheduleRemindItem.class);
						}
					}
				} else {
					Until.showToast(ct, msg);
				}
			} catch (JsonParseException e) {
				e.printStackTrace();
			} catch (JSONException e) {
				e.printStackTrace();
			}
			return remindInfo == null ? new ScheduleRemindItem() : remindInfo;
		}
		return remindInfo == null ? new ScheduleRemindItem() : remindInfo;
	}
}
