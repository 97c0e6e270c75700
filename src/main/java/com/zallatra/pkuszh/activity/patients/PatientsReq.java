/*
 * Builds and sends the patient-member requests of the user module and turns JSON text into
 * entities. Every request method starts a fresh parameter map holding the login token from
 * ConnectionUntil and the city_id stored by PreferencesHelper, plus f_id in all but memberDetails.
 * It then adds its own fields, sets the inherited module and action fields, and passes everything
 * with the caller's Callback and isShow flag to getInstance().request. The static parse methods
 * are independent of the requests: two read the mem_list array element by element with Gson, and
 * the third maps the whole text onto ApplyMemberDetails.
 */
package com.zallatra.pkuszh.activity.patients;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.zallatra.pkuszh.callback.LogicCallback.Callback;
import com.zallatra.pkuszh.entity.ApplyMemberDetails;
import com.zallatra.pkuszh.entity.PatientEntity;
import com.zallatra.pkuszh.entity.User;
import com.zallatra.pkuszh.network.ConnectionUntil;
import com.zallatra.pkuszh.request.base.BaseRequest;
import com.zallatra.pkuszh.util.PreferencesHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Instances carry state between calls: each request method overwrites module and action, so
 * request always sees the pair of the method that ran last.
 */
public class PatientsReq extends BaseRequest {

	public PatientsReq() {
	}

	/**
	 * 解析病人列表
	 */
	public static List<PatientEntity> parsePatientList(String s) {
		// Reads the mem_list array of the JSON object in s and converts each element to a
		// PatientEntity with Gson, keeping array order. A JSONException, such as s not being an
		// object or lacking mem_list, is printed and the items gathered so far are returned. A bad
		// reply therefore yields an empty or partial list rather than an exception; exceptions
		// raised by Gson itself are not caught here.
		List<PatientEntity> alist = new ArrayList<PatientEntity>();
		JSONObject obj = null;
		try {
			obj = new JSONObject(s);
			JSONArray array = obj.getJSONArray("mem_list");
			Gson gson = new GsonBuilder().create();

			for (int i = 0; i < array.length(); i++) {
				PatientEntity entity = gson.fromJson(array.getJSONObject(i)
						.toString(), PatientEntity.class);
				alist.add(entity);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		if (alist == null) {
			return new ArrayList<PatientEntity>();
		}
		return alist;
	}

	/**
	 * 解析用户列表
	 */
	public static List<User> parseUserList(String s) {
		// Same path as parsePatientList but maps each element to User: {"mem_list":[{...},{...}]}
		// gives a two-element list, while a reply without mem_list gives an empty one.
		List<User> alist = new ArrayList<User>();
		JSONObject obj = null;
		try {
			obj = new JSONObject(s);
			JSONArray array = obj.getJSONArray("mem_list");
			Gson gson = new GsonBuilder().create();

			for (int i = 0; i < array.length(); i++) {
				User entity = gson.fromJson(array.getJSONObject(i).toString(),
						User.class);
				alist.add(entity);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		if (alist == null) {
			return new ArrayList<User>();
		}
		return alist;
	}

	/**
	 * Maps the whole text onto ApplyMemberDetails. Any exception, including the one s.toString()
	 * throws when s is null, is printed and swallowed. The result is never null: after an
	 * exception the initial empty object is kept, and a null from Gson (for example on empty text)
	 * is replaced below.
	 */
	public static ApplyMemberDetails parseApplyMemberDetails(String s) {
		ApplyMemberDetails user = new ApplyMemberDetails();
		try {
			Gson gson = new GsonBuilder().create();
			user = gson.fromJson(s.toString(), ApplyMemberDetails.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (user == null) {
			return new ApplyMemberDetails();
		}
		return user;
	}

	/**
	 * Sends user/applyMember. The identity card, district and address go under card_no,
	 * counties_id and address, while doMember sends the same kinds of values as card, area_id and
	 * addr, so the two actions use different key sets.
	 */
	public void applyMember(Context context, String member_id,
			String truename, String birthday, String sex, String card_type,
			String card_no, String social_card, String counties_id,
			String address, String phone, String is_default,
			String card_image_url, String apply_type, boolean isShow,
			Callback callback) {
		Map<String, String> param = new HashMap<String, String>();
		// The token and stored ids are read fresh on every call, so changed stored values take
		// effect on the next request.
		param.put("token", ConnectionUntil.getToken(context));
		PreferencesHelper prefer =new PreferencesHelper(context);
		//区域id
		param.put("city_id", prefer.getValue("city_id"));
		//诊疗单位id
		param.put("f_id", prefer.getValue("f_id"));
		
		param.put("member_id", member_id);
		param.put("truename", truename);
		param.put("birthday", birthday);
		param.put("sex", sex);
		param.put("card_type", card_type);
		param.put("card_no", card_no);
		param.put("social_card", social_card);
		param.put("counties_id", counties_id);
		param.put("address", address);
		param.put("phone", phone);
		param.put("is_default", is_default);
		param.put("card_image_url", card_image_url);
		param.put("apply_type", apply_type);
		// These inherited fields are assigned immediately before request so that it reads this
		// method's pair rather than one left by an earlier call.
		module = "user";
		action = "applyMember";
		getInstance().request(context, module, action, param, null, callback,
				isShow);
	}

	/**
	 * 提交带member_id的就诊人信息
	 */

	public void doMember(Context context, String member_id, String truename,
			String birthday, String sex, String card_type, String card,
			String social_card, String country_id, String address,
			String phone, String is_default, boolean isShow,
			Callback callback) {
		// Sends user/doMember for an existing member_id; the country_id argument is sent as
		// area_id and address as addr.
		Map<String, String> param = new HashMap<String, String>();
		param.put("token", ConnectionUntil.getToken(context));
		//区域id
		PreferencesHelper preferencesHelper = new PreferencesHelper(context);
		param.put("city_id", preferencesHelper.getValue("city_id"));
		//诊疗单位id
		param.put("f_id", preferencesHelper.getValue("f_id"));
		
		param.put("member_id", member_id);
		param.put("truename", truename);
		param.put("birthday", birthday);
		param.put("sex", sex);
		param.put("card_type", card_type);
		param.put("card", card);
		param.put("social_card", social_card);
		param.put("area_id", country_id);
		param.put("addr", address);
		param.put("phone", phone);
		param.put("is_default", is_default);
		module = "user";
		action = "doMember";
		getInstance().request(context, module, action, param, null, callback,
				isShow);
	}

	/**
	 * 在没有member_id的情况下添加就诊人
	 */
	public void doMemberNoId(Context context, String truename, String birthday,
			String sex, String card_type, String card, String social_card,
			String country_id, String address, String phone, String is_default,
			boolean isShow, Callback callback) {
		// Uses the same doMember action as doMember but leaves the member_id key out of the map
		// entirely instead of sending it empty.
		Map<String, String> param = new HashMap<String, String>();
		param.put("token", ConnectionUntil.getToken(context));
		PreferencesHelper preferencesHelper = new PreferencesHelper(context);
		//区域id
		param.put("city_id", preferencesHelper.getValue("city_id"));
		param.put("f_id", preferencesHelper.getValue("f_id"));
		param.put("truename", truename);
		param.put("birthday", birthday);
		param.put("sex", sex);
		param.put("card_type", card_type);
		param.put("card", card);
		param.put("social_card", social_card);
		param.put("area_id", country_id);
		param.put("addr", address);
		param.put("phone", phone);
		param.put("is_default", is_default);
		module = "user";
		action = "doMember";
		getInstance().request(context, module, action, param, null, callback,
				isShow);
	}

	/**
	 * 获取就诊人列表
	 */
	public void getMemberList(Context context, String unit_id, boolean isShow,
			Callback callback) {
		// Requests user/getMemberList with unit_id added to the common token, city_id and f_id
		// values.
		Map<String, String> param = new HashMap<String, String>();
		param.put("token", ConnectionUntil.getToken(context));
		PreferencesHelper preferencesHelper = new PreferencesHelper(context);
		//区域id
		param.put("city_id", preferencesHelper.getValue("city_id"));
		//诊疗单位id
		param.put("f_id", preferencesHelper.getValue("f_id"));
		param.put("unit_id", unit_id);
		module = "user";
		action = "getMemberList";
		getInstance().request(context, module, action, param, null, callback,
				isShow);
	}

	/**
	 * Delegates to getMemberList with unit_id set to an empty string, so the request still carries
	 * the unit_id key, only with no value.
	 */
	public void getAllMembers(Context context, boolean isShow,
			Callback callback) {
		String unit_id = "";
		getMemberList(context, unit_id, isShow, callback);
	}

	/**
	 * 加载指定就诊人的信息
	 */
	public void memberDetails(Context context, String member_id,
			boolean isShow, Callback callback) {
		// Requests user/memberDetails for member_id; unlike the other requests here it sends
		// city_id but no f_id.
		Map<String, String> param = new HashMap<String, String>();
		param.put("token", ConnectionUntil.getToken(context));
		PreferencesHelper preferencesHelper = new PreferencesHelper(context);
		//区域id
		param.put("city_id", preferencesHelper.getValue("city_id"));
		param.put("member_id", member_id);
		module = "user";
		action = "memberDetails";
		getInstance().request(context, module, action, param, null, callback,
				isShow);
	}

	/**
	 * 删除就诊人
	 */
	public void delMember(Context context, String member_id, boolean isShow,
			Callback callback) {
		// Sends user/delMember for member_id with the common token, city_id and f_id values.
		Map<String, String> param = new HashMap<String, String>();
		param.put("token", ConnectionUntil.getToken(context));
		PreferencesHelper preferencesHelper = new PreferencesHelper(context);
		//区域id
		param.put("city_id", preferencesHelper.getValue("city_id"));
		//诊疗单位id
		param.put("f_id", preferencesHelper.getValue("f_id"));
		param.put("member_id", member_id);
		module = "user";
		action = "delMember";
		getInstance().request(context, module, action, param, null, callback,
				isShow);
	}

	/**
	 * Requests user/applyMemberDetails, keyed by apply_id rather than member_id, as delApplyRecord
	 * also is.
	 */
	public void applyMemberDetails(Context context, String apply_id,
			boolean isShow, Callback callback) {
		Map<String, String> param = new HashMap<String, String>();
		param.put("token", ConnectionUntil.getToken(context));
		PreferencesHelper preferencesHelper = new PreferencesHelper(context);
		//区域id
		param.put("city_id", preferencesHelper.getValue("city_id"));
		//诊疗单位id
		param.put("f_id", preferencesHelper.getValue("f_id"));
		param.put("apply_id", apply_id);
		module = "user";
		action = "applyMemberDetails";
		getInstance().request(context, module, action, param, null, callback,
				isShow);
	}

	/**
	 * Sends user/delApplyRecord; apart from the action name its parameters are identical to those
	 * of applyMemberDetails.
	 */
	public void delApplyRecord(Context context, String apply_id,
			boolean isShow, Callback callback) {
		Map<String, String> param = new HashMap<String, String>();
		param.put("token", ConnectionUntil.getToken(context));
		PreferencesHelper preferencesHelper = new PreferencesHelper(context);
		//区域id
		param.put("city_id", preferencesHelper.getValue("city_id"));
		//诊疗单位id
		param.put("f_id", preferencesHelper.getValue("f_id"));
		param.put("apply_id", apply_id);
		module = "user";
		action = "delApplyRecord";
		getInstance().request(context, module, action, param, null, callback,
				isShow);
	}
}
