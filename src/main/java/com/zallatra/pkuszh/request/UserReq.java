/*
 * Builds the parameter lists for user-module server calls and parses their JSON replies into User
 * objects, MemberCardItem lists or a plain string. Most request methods collect cid and token from
 * inherited helpers, add city_id and f_id read from PreferencesHelper, then pass the list to the
 * inherited requestWithParams along with the caller's Handler and cache flag. Each parser expects
 * a reply shaped as status, msg and data, and treats only a status above zero as success. On empty
 * text, a failing status, a null data or a JSONException, each parser returns an empty value
 * rather than null.
 */
package com.zallatra.pkuszh.request;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.google.gson.reflect.TypeToken;
import com.zallatra.pkuszh.entity.MemberCardItem;
import com.zallatra.pkuszh.entity.User;
import com.zallatra.pkuszh.network.ConnectionUntil;
import com.zallatra.pkuszh.util.PreferencesHelper;
import com.zallatra.pkuszh.util.Until;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取用户相关的数据
 * 
 */
public class UserReq extends ConnectionUntil {

	/**
	 * 解析用户信息
	 * 
	 * @param content
	 * @return
	 */
	public static User parseUser(Context ctx, String content) {
		// Starts as null so that the single fallback at the end covers every failure path: empty
		// content, bad JSON, non-positive status and null data.
		User user = null;
		if (content != null && content.length() > 0) {
			try {
				JSONObject obj = new JSONObject(content);
				// "status" is required. If it is missing, getInt throws before "data" is read; a
				// reply without "msg" gives an empty msg.
				int status = obj.getInt("status");
				String msg = obj.optString("msg");
				// Only a positive status is success. Zero or a negative value shows the server's
				// msg as a toast through ctx and then returns an empty User.
				if (status > 0) {
					// isNull is true both for a missing key and for an explicit JSON null, so a
					// successful reply without data also yields an empty User.
					if (!obj.isNull("data")) {
						JSONObject data = obj.getJSONObject("data");
						// A fresh Gson is built on every call and maps the data object's keys onto
						// User fields by name. Keys with no matching field are ignored.
						user = new com.google.gson.GsonBuilder().create()
								.fromJson(data.toString(), User.class);
						if (user == null) {
							user = new User();
						}
					}
				} else {
					Until.showToast(ctx, msg);
				}
			} catch (JSONException e) {
				// The exception is only printed. Control falls through to the fallback below, so
				// callers cannot tell bad JSON from an empty user.
				e.printStackTrace();
			}
		}
		// Guarantees a non-null return, so callers must inspect the User's fields to tell success
		// from failure.
		if (user == null) {
			user = new User();
		}
		return user;
	}

	/**
	 * 解析用户就诊卡信息
	 * 
	 * @param content
	 * @return
	 */
	public static String parseCardExplain(String content) {
		// This empty string is returned for empty content, a non-positive status, a null data, or
		// any missing level in the path below.
		String cardExplain = "";
		if (content != null && content.length() > 0) {
			try {
				JSONObject obj = new JSONObject(content);
				int status = obj.getInt("status");
				if (status > 0) {
					if (!obj.isNull("data")) {
						// Walks data[0].list[0].card_explain. For example,
						// {"status":1,"data":[{"list":[{"card_explain":"A"}]}]} gives "A". An
						// empty data or list array, or a missing key, throws JSONException, which
						// leaves the result as "".
						cardExplain = obj.getJSONArray("data")
								.getJSONObject(0).getJSONArray("list")
								.getJSONObject(0).getString("card_explain");
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return cardExplain;
	}

	/**
	 * 用户相关信息
	 * 
	 * @param ctx
	 * @param requestType
	 * @param isCache
	 * @param handler
	 */
	public static void requestUserInfo(Context ctx, int requestType,
			boolean isCache, Handler handler) {
		// The caller's requestType and isCache are passed straight through, and type is fixed at
		// "0". requestUserInfoType0 and requestUserInfoType1 differ only in a fixed request type
		// of 1 and, for the second, type "1".
		List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
		params.add(new BasicNameValuePair("cid", getCid(ctx)));
		params.add(new BasicNameValuePair("token", getToken(ctx)));
		PreferencesHelper ph = new PreferencesHelper(ctx);
		// city_id and f_id are read from stored preferences on each call, so they reflect whatever
		// was last saved under those keys.
		params.add(new BasicNameValuePair("city_id", ph.getValue("city_id")));
		params.add(new BasicNameValuePair("f_id", ph.getValue("f_id")));
		params.add(new BasicNameValuePair("type", "0"));
		requestWithParams(ctx, "user", "getUserInfo", requestType, params,
				isCache, "getUserInfo", false, handler);
	}

	/**
	 * 用户就诊卡信息
	 * 
	 * @param ctx
	 * @param isCache
	 * @param handler
	 */
	public static void requestUserCard(Context ctx, String member_id,
			String unit_id, int httpType, boolean isCache, boolean isCache2,
			Handler handler) {
		// Unlike the sibling methods, this one sends no cid, puts city_id and f_id before token,
		// and passes isCache2 in the slot where the others pass false.
		List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
		PreferencesHelper ph = new PreferencesHelper(ctx);
		params.add(new BasicNameValuePair("city_id", ph.getValue("city_id")));
		params.add(new BasicNameValuePair("f_id", ph.getValue("f_id")));

		params.add(new BasicNameValuePair("token", getToken(ctx)));
		params.add(new BasicNameValuePair("unit_id", unit_id));
		params.add(new BasicNameValuePair("member_id", member_id));
		requestWithParams(ctx, "user", "getUserCard", httpType, params,
				isCache, "getUserCard", isCache2, handler);
	}

	/**
	 * 会员信息
	 * 
	 * @param ctx
	 * @param isCache
	 * @param handler
	 */
	public static void requestMemCardList(Context ctx, String unit_id,
			boolean isCache, Handler handler) {
		List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
		params.add(new BasicNameValuePair("cid", getCid(ctx)));
		params.add(new BasicNameValuePair("token", getToken(ctx)));
		PreferencesHelper ph = new PreferencesHelper(ctx);
		params.add(new BasicNameValuePair("city_id", ph.getValue("city_id")));
		params.add(new BasicNameValuePair("f_id", ph.getValue("f_id")));
		params.add(new BasicNameValuePair("unit_id", unit_id));
		// The request type is fixed at 0 here. The home, pay-password and default score calls use
		// 1.
		requestWithParams(ctx, "user", "getMemCardList", 0, params,
				isCache, "getMemCardList", false, handler);
	}

	/**
	 * 首页最新数据
	 * 
	 * @param ctx
	 * @param isCache
	 * @param handler
	 */
	public static void requestHome(Context ctx, boolean isCache, Handler handler) {
		// Sends only the four common parameters, cid, token, city_id and f_id, with a fixed
		// request type of 1.
		List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
		params.add(new BasicNameValuePair("cid", getCid(ctx)));
		params.add(new BasicNameValuePair("token", getToken(ctx)));
		PreferencesHelper ph = new PreferencesHelper(ctx);
		params.add(new BasicNameValuePair("city_id", ph.getValue("city_id")));
		params.add(new BasicNameValuePair("f_id", ph.getValue("f_id")));
		requestWithParams(ctx, "user", "getHome", 1, params, isCache,
				"getHome", false, handler);
	}

	/**
	 * 设置支付密码
	 * 
	 * @param ctx
	 * @param isCache
	 * @param curr_pass
	 *            未发送
	 * @param handler
	 */
	public static void requestSetPayPwd(Context ctx, boolean isCache,
			String curr_pass, Handler handler) {
		// Sends the same four common parameters as requestHome, but to the setPayPwd action.
		List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
		params.add(new BasicNameValuePair("cid", getCid(ctx)));
		params.add(new BasicNameValuePair("token", getToken(ctx)));
		PreferencesHelper ph = new PreferencesHelper(ctx);
		Log.i("99999999999", ph.getValue("city_id"));

		params.add(new BasicNameValuePair("city_id", ph.getValue("city_id")));
		params.add(new BasicNameValuePair("f_id", ph.getValue("f_id")));
		Log.i("99999999999", ph.getValue("city_id"));
		requestWithParams(ctx, "user", "setPayPwd", 1, params,
				isCache, "setPayPwd", false, handler);
	}

	/**
	 * 就诊人列表
	 * 
	 * @param content
	 * @return
	 */
	public static List<User> parseUserList(Context ctx, String content) {
		// The list is created before parsing. If a JSONException stops the loop midway, the users
		// already added are still returned.
		List<User> list = new ArrayList<User>();
		if (content != null && content.length() > 0) {
			try {
				JSONObject obj = new JSONObject(content);
				int status = obj.getInt("status");
				if (status > 0) {
					if (!obj.isNull("data")) {
						JSONArray data = obj.getJSONArray("data");
						// Example: with three entries where the second lacks "phone", getString
						// throws on that entry. The catch then returns a list holding only the
						// first user.
						for (int i = 0; i < data.length(); i++) {
							JSONObject info = data.getJSONObject(i);
							User user = new User();
							// Each of the eight fields is read with getString, so all of them must
							// be present in every entry. A JSON null is stored as the string
							// "null".
							user.setTruename(info.getString("truename"));
							user.setMember_id(info.getString("member_id"));
							user.setSex(info.getString("sex"));
							user.setCard(info.getString("card"));
							user.setCard_type(info.getString("card_type"));
							user.setPhone(info.getString("phone"));
							user.setBirth(info.getString("birth"));
							user.setHealth_card(info.getString("health_card"));
							list.add(user);
						}
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return list;
	}

	/**
	 * 我的评分
	 * 
	 * @param ctx
	 * @param httptype
	 * @param isCache
	 * @param handler
	 */
	public static void requestScore(Context ctx, int httptype,
			boolean isCache, Handler handler) {
		List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
		params.add(new BasicNameValuePair("cid", getCid(ctx)));
		params.add(new BasicNameValuePair("token", getToken(ctx)));
		PreferencesHelper ph = new PreferencesHelper(ctx);
		params.add(new BasicNameValuePair("city_id", ph.getValue("city_id")));
		params.add(new BasicNameValuePair("f_id", ph.getValue("f_id")));
		// Adds the app's version name from Until.getVersionName as an extra parameter. This is the
		// only user request that sends it.
		params.add(new BasicNameValuePair("version", Until.getVersionName(ctx)));
		requestWithParams(ctx, "user", "getScore", httptype, params, isCache,
				"getScore", false, handler);
	}

	/**
	 * 用户相关信息
	 * 
	 * @param ctx
	 * @param isCache
	 * @param handler
	 */
	public static void requestUserInfoType0(Context ctx, boolean isCache,
			Handler handler) {
		// Same parameters as requestUserInfo with type "0", but the request type is fixed at 1
		// instead of coming from the caller.
		List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
		params.add(new BasicNameValuePair("cid", getCid(ctx)));
		params.add(new BasicNameValuePair("token", getToken(ctx)));
		PreferencesHelper ph = new PreferencesHelper(ctx);
		params.add(new BasicNameValuePair("city_id", ph.getValue("city_id")));
		params.add(new BasicNameValuePair("f_id", ph.getValue("f_id")));
		params.add(new BasicNameValuePair("type", "0"));
		requestWithParams(ctx, "user", "getUserInfo", 1, params,
				isCache, "getUserInfo", false, handler);
	}

	/**
	 * 就诊人列表
	 * 
	 * @param content
	 * @return
	 */
	public static List<User> parseUserListGson(Context ctx, String content) {
		List<User> list = new ArrayList<User>();
		if (content != null && content.length() > 0) {
			try {
				JSONObject obj = new JSONObject(content);
				int status = obj.getInt("status");
				if (status > 0) {
					if (!obj.isNull("data")) {
						JSONArray data = obj.getJSONArray("data");
						for (int i = 0; i < data.length(); i++) {
							JSONObject detail_info = data.getJSONObject(i);
							// Each entry is mapped by the inherited toObject, and the result is
							// cast to User. Which fields get filled depends on that helper rather
							// than on a fixed key list as in parseUserList.
							User user = (User) toObject(detail_info, User.class);
							list.add(user);
						}
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return list;
	}

	/**
	 * 用户相关信息
	 * 
	 * @param ctx
	 * @param isCache
	 * @param handler
	 */
	public static void requestUserInfoType1(Context ctx, boolean isCache,
			Handler handler) {
		List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
		params.add(new BasicNameValuePair("cid", getCid(ctx)));
		params.add(new BasicNameValuePair("token", getToken(ctx)));
		PreferencesHelper ph = new PreferencesHelper(ctx);
		params.add(new BasicNameValuePair("city_id", ph.getValue("city_id")));
		params.add(new BasicNameValuePair("f_id", ph.getValue("f_id")));
		// type "1" is the only difference from requestUserInfoType0.
		params.add(new BasicNameValuePair("type", "1"));
		requestWithParams(ctx, "user", "getUserInfo", 1, params,
				isCache, "getUserInfo", false, handler);
	}

	/**
	 * 解析会员信息
	 * 
	 * @param content
	 * @return
	 */
	public static List<MemberCardItem> parseMemberCards(Context ctx,
			String content) {
		List<MemberCardItem> list = new ArrayList<MemberCardItem>();
		if (content != null && content.length() > 0) {
			try {
				JSONObject obj = new JSONObject(content);
				int status = obj.getInt("status");
				if (status > 0) {
					if (!obj.isNull("data")) {
						com.google.gson.GsonBuilder gsonb = new com.google.gson.GsonBuilder();
						com.google.gson.Gson gson = gsonb.create();
						// The TypeToken subclass keeps the generic List<MemberCardItem> type,
						// which erasure would otherwise lose. data must be a JSON array. A Gson
						// parse error is not a JSONException, so the catch below does not handle
						// it.
						List<MemberCardItem> data = gson.fromJson(
								obj.getString("data"),
								new TypeToken<List<MemberCardItem>>() {
								}.getType());
						list.addAll(data);
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		if (list == null) {
			list = new ArrayList<MemberCardItem>();
		}
		return list;
	}

	/**
	 * 校验支付密码
	 * 
	 * @param ctx
	 * @param isCache
	 * @param handler
	 */
	public static void requestCheckPayPwd(Context ctx, boolean isCache,
			Handler handler) {
		List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
		params.add(new BasicNameValuePair("cid", getCid(ctx)));
		params.add(new BasicNameValuePair("token", getToken(ctx)));
		PreferencesHelper ph = new PreferencesHelper(ctx);
		Log.i("99999999999", ph.getValue("city_id"));
		params.add(new BasicNameValuePair("city_id", ph.getValue("city_id")));
		params.add(new BasicNameValuePair("f_id", ph.getValue("f_id")));
		Log.i("99999999999", ph.getValue("city_id"));

		// Sends the same parameters as requestSetPayPwd but targets the checkPayPwd action.
		requestWithParams(ctx, "user", "checkPayPwd", 1, params,
				isCache, "checkPayPwd", false, handler);
	}

	/**
	 * 我的评分
	 * 
	 * @param ctx
	 * @param isCache
	 * @param handler
	 */
	public static void requestScoreDefault(Context ctx, boolean isCache,
			Handler handler) {
		List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
		params.add(new BasicNameValuePair("cid", getCid(ctx)));
		params.add(new BasicNameValuePair("token", getToken(ctx)));
		PreferencesHelper ph = new PreferencesHelper(ctx);
		params.add(new BasicNameValuePair("city_id", ph.getValue("city_id")));
		params.add(new BasicNameValuePair("f_id", ph.getValue("f_id")));
		params.add(new BasicNameValuePair("version", Until.getVersionName(ctx)));
		// Same parameters as requestScore, including version, with the request type fixed at 1.
		requestWithParams(ctx, "user", "getScore", 1, params, isCache,
				"getScore", false, handler);
	}
}
