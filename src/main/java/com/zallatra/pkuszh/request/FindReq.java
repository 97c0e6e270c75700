/*
 * Two request builders, for the server's "base" and "unit" modules. Each sends cid, token and a
 * city_id, and passes the caller's request code, flags and Handler to the inherited
 * requestWithParams.
 */
package com.zallatra.pkuszh.request;

import android.content.Context;
import android.os.Handler;

import com.zallatra.pkuszh.network.ConnectionUntil;
import com.zallatra.pkuszh.util.PreferencesHelper;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

public class FindReq extends ConnectionUntil{
	
	public static void requestFind(Context context, int what, boolean isLoadData, boolean isShowLoadingWindow, Handler callback){
		List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
		PreferencesHelper ph = new PreferencesHelper(context);
		params.add(new BasicNameValuePair("cid", getCid(context)));
		params.add(new BasicNameValuePair("token", getToken(context)));
		params.add(new BasicNameValuePair("city_id", ph.getValue("city_id")));
		// city_id is read from preferences, so this request follows the currently stored city.
		requestWithParams(context,"base","getFind",what,params,isLoadData,"getFind",isShowLoadingWindow,callback);
	}
	
	// 请求检查医院分院
	public static void requestCheckUnitBranch(Context context, String unit_id,String city_id,int what, boolean isLoadData, boolean isShowLoadingWindow, Handler callback){
		List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
		new PreferencesHelper(context);
		params.add(new BasicNameValuePair("cid", getCid(context)));
		params.add(new BasicNameValuePair("token", getToken(context)));
		// Here city_id comes from the caller instead of preferences, so the branch check can name
		// a city other than the stored one.
		params.add(new BasicNameValuePair("city_id", city_id));
		params.add(new BasicNameValuePair("unit_id", unit_id));
		requestWithParams(context,"unit","checkUnitBranch",what,params,isLoadData,"checkUnitBranch",isShowLoadingWindow,callback);
	}
}
