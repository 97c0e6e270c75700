/*
 * Parses the medical card list, saves a login reply into preferences and the current user, and
 * sends card list, login and access-token check requests. Each request fills a parameter map, sets
 * the shared static module and action, and hands off to the BaseRequest singleton's four-argument
 * request, which shows the loading dialog and retries once. buildEncryptedParams later adds the
 * remaining common fields, so the token put here is set again and f_id becomes the stored value.
 */
package com.zallatra.pkuszh.request.base;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.zallatra.pkuszh.QDApplicationContext;
import com.zallatra.pkuszh.callback.LogicCallback;
import com.zallatra.pkuszh.entity.BaseEntity;
import com.zallatra.pkuszh.entity.MedicalCardItem;
import com.zallatra.pkuszh.entity.User;
import com.zallatra.pkuszh.network.ConnectionUntil;
import com.zallatra.pkuszh.util.Config;
import com.zallatra.pkuszh.util.PreferencesHelper;
import com.zallatra.pkuszh.util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class UserinfoRequest extends BaseRequest{
	

	/**
	 * Null or empty json gives an empty list; malformed json propagates Gson's exception to the
	 * caller.
	 */
	public static List<MedicalCardItem> parseCardList(Context context, String json) {
		List<MedicalCardItem> medicalCardList = new ArrayList<>();
		if (json != null && json.length() > 0) {
			Gson gson = new GsonBuilder().create();
			List<MedicalCardItem> lcs = gson.fromJson(json, new TypeToken<List<MedicalCardItem>>() {
			}.getType());
			medicalCardList.addAll(lcs);
		}
		if (medicalCardList == null) {
			medicalCardList = new ArrayList<>();
		}
		return medicalCardList;
	}
	
	/**
	 * f_id and truename default to "" when absent. access_token and token_expire must be present:
	 * they are read first, so a reply without them throws before anything is saved.
	 */
	public static void saveUserInfo(BaseEntity baseEntity, String la_phone,PreferencesHelper preferencesHelper) throws JSONException {
		JSONObject userinfoJson = new JSONObject(baseEntity.getData());
		String accessToken = userinfoJson.getString("access_token");
		String tokenExpire = userinfoJson.getString("token_expire");
		String localF_Id = "";
		String truename = "";
		if (userinfoJson.has("f_id")){
			localF_Id = userinfoJson.getString("f_id");
		}
		if (userinfoJson.has("truename")){
			truename = userinfoJson.getString("truename");
		}
		QDApplicationContext.baseUrl = localF_Id;
		// This stored f_id is what buildEncryptedParams sends with every later request; it is an
		// empty string when the reply lacks f_id.
		preferencesHelper.putValue("f_id", localF_Id);
		preferencesHelper.putValue("login_username", truename);
		// mobile keeps the phone typed at login, while the user's phone below comes from the
		// reply.
		preferencesHelper.putValue("mobile",la_phone);
		preferencesHelper.putValue("access_token",accessToken);
		preferencesHelper.putValue("token_expire",tokenExpire);
		// A new User replaces the old one, so phone, avatar or f_state absent from this reply are
		// not carried over from earlier values.
		Config.currentUser = new User();
		Config.currentUser.setTruename(truename);
		if (userinfoJson.has("phone")){
			Config.currentUser.setPhone(userinfoJson.getString("phone"));
		}
		if (userinfoJson.has("avatar")){
			Config.currentUser.setAvatar(userinfoJson.getString("avatar"));
		}
		if (userinfoJson.has("f_state")){
			Config.currentUser.setF_state(userinfoJson.getString("f_state"));
		}
	}

	/**
	 * Requests the medical card list of a member
	 * @param context Context
	 * @param callback Callback call back interface  
	 */
	public void fetchCardList(Context context, String f_id, String unit_id, boolean showLoad, LogicCallback.Callback callback) {
		Map<String, String> params = new HashMap<>();
		params.put("token", ConnectionUntil.getToken(context));
		PreferencesHelper preferencesHelper = new PreferencesHelper(context);
		params.put("city_id",preferencesHelper.getValue("city_id"));
		params.put("f_id",preferencesHelper.getValue("f_id"));
		// member_id carries the f_id argument, while the f_id key holds the stored login f_id.
		params.put("unit_id", unit_id);
		params.put("member_id", f_id);
    	module = "user";
    	action = "getCardList";
    	getInstance().request(context,module, action, params, callback);
	}
	
    /**
     * 登录接口
     */
    public void login(Context context, String la_phone, String la_pwd, boolean showLoad, final LogicCallback.CallbackHasFailure callback) {
    	
    	// The phone is checked before the password; either empty value fails with code 0 and sends
    	// no request.
    	if(StringUtils.isEmptyOrNull(la_phone)){
    		callback.onFailure(0, "请输入您的账号");
    	}else if (StringUtils.isEmptyOrNull(la_pwd)) {
			callback.onFailure(0, "请输入您的密码");
		}else{
			Map<String, String> params = new HashMap<String, String>();
			params.put("token", ConnectionUntil.getToken(context));
			params.put("city_id",new PreferencesHelper(context).getValue("city_id"));
	    	params.put("phone",la_phone);
	    	params.put("password",la_pwd);
	    	module = "user";
	    	action = "doLogin";
	    	getInstance().request(context,module, action, params, callback);
		}
    }
	/**
	 * 校验access_token
	 */
	public void checkAccessToken(Context context, String back_message, boolean showLoad, final LogicCallback.Callback callback){
		Map<String, String> params = new HashMap<>();
		params.put("token",ConnectionUntil.getToken(context));
		PreferencesHelper preferencesHelper = new PreferencesHelper(context);
		params.put("city_id",preferencesHelper.getValue("city_id"));
		// The back_message argument is sent as the access_token to verify.
		params.put("access_token",back_message);
		module = "user";
		action = "checkAccessToken";
		getInstance().request(context,module,action,params,callback);
	}

}
