/*
 * Requests a unit's home page through the shared BaseRequest instance and reports results to a
 * CallbackHasFailure. A null unit_id is reported as failure code 0, and no request is made.
 */
package com.zallatra.pkuszh.request;

import android.content.Context;

import com.zallatra.pkuszh.callback.LogicCallback.CallbackHasFailure;
import com.zallatra.pkuszh.network.ConnectionUntil;
import com.zallatra.pkuszh.request.base.BaseRequest;
import com.zallatra.pkuszh.util.PreferencesHelper;

import java.util.HashMap;
import java.util.Map;

public class HospitalHomePageRequest extends BaseRequest {
	public static void requestHomePage(Context context,String unit_id, String class_id,Boolean needDialog ,CallbackHasFailure c) {
		if(unit_id == null){
			c.onFailure(0, "科室获取失败");
			return;
		}
		// Unlike the ConnectionUntil requests, the parameters go into a map and no cid is sent.
		Map<String , String> params = new HashMap<String , String>();
		params.put("token", ConnectionUntil.getToken(context));
		params.put("city_id", new PreferencesHelper(context).getValue("city_id"));
		params.put("unit_id", unit_id);
		params.put("class_id",class_id);
		getInstance().request(context,"unit","getUnitHome", params, c , needDialog);
	}

	public static void requestHomePageWithKey(Context context,String unit_id, String class_id,String jumpKey,Boolean needDialog ,CallbackHasFailure c) {
		if(unit_id == null){
			c.onFailure(0, "科室获取失败");
			return;
		}
		// Same as requestHomePage, with an added jumpKey entry, and sent to the getUnitHome_I
		// action.
		Map<String , String> params = new HashMap<String , String>();
		params.put("token", ConnectionUntil.getToken(context));
		params.put("city_id", new PreferencesHelper(context).getValue("city_id"));
		params.put("unit_id", unit_id);
		params.put("jumpKey",jumpKey);
		params.put("class_id",class_id);
		getInstance().request(context,"unit","getUnitHome_I", params, c , needDialog);
	}
}
