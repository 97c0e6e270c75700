/*
 * Fetches paged comment lists for an illness (the "ill" module) or a news item (the "news" module)
 * and parses the reply into PinglunItem objects. Both request methods send cid, token, the stored
 * city_id and f_id, the target id, the page number p and the page size psize as strings, all under
 * the same getComment label. parseComments reads only status, data.count and data.list.
 */
package com.zallatra.pkuszh.request;

import android.content.Context;
import android.os.Handler;

import com.zallatra.pkuszh.entity.PinglunItem;
import com.zallatra.pkuszh.network.ConnectionUntil;
import com.zallatra.pkuszh.util.PreferencesHelper;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetPinglunReq extends ConnectionUntil {
	public static void requestIllComments(Context context, int what, String ill_id, String p, String psize, boolean isLoading,boolean show_waiting_window, Handler cb){
		List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
		params.add(new BasicNameValuePair("cid", getCid(context)));
		params.add(new BasicNameValuePair("token", getToken(context)));
		PreferencesHelper ph = new PreferencesHelper(context);
		params.add(new BasicNameValuePair("city_id", ph.getValue("city_id")));
		params.add(new BasicNameValuePair("f_id", ph.getValue("f_id")));
		params.add(new BasicNameValuePair("ill_id", ill_id));
		params.add(new BasicNameValuePair("p", p));
		params.add(new BasicNameValuePair("psize", psize));
		requestWithParams(context,"ill","getComment",what,params,isLoading,"getComment",show_waiting_window,cb);
	}
	
	/**
	 * Copies the overall count onto every item, defaulting to "0" when data.count is null. With a
	 * count of 37 and a page of 10, each of the 10 items carries "37". A positive status without
	 * data or list throws and yields an empty list.
	 */
	public static List<PinglunItem> parseComments(Context context, String result){
		List<PinglunItem> comments = new ArrayList<PinglunItem>();
		JSONObject json;
		if (null != result && result.length() > 0) {
			try {
				 json = new JSONObject(result);
				 int status = json.getInt("status");
				 if(status > 0){
					 // 获取评论
					JSONObject data = json.getJSONObject("data");
					String count = "0";
					if(!data.isNull("count")){
						count = data.getString("count");
					}
					JSONArray jsonarray = data.getJSONArray("list");
					for (int i = 0; i < jsonarray.length(); i++) {
						PinglunItem pinglunItem = (PinglunItem)toObject(jsonarray.getJSONObject(i), PinglunItem.class);
						pinglunItem.setCount(count);
						comments.add(pinglunItem);
					}
				 }
			} catch (JSONException e1) {
				e1.printStackTrace();
			}
		}
		return comments;
	}
	
	public static void requestNewsComments(Context context, int what, String new_id, String p, String psize, boolean isLoading,boolean show_waiting_window, Handler cb){
		List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
		params.add(new BasicNameValuePair("cid", getCid(context)));
		params.add(new BasicNameValuePair("token", getToken(context)));
		PreferencesHelper ph = new PreferencesHelper(context);
		params.add(new BasicNameValuePair("city_id", ph.getValue("city_id")));
		params.add(new BasicNameValuePair("f_id", ph.getValue("f_id")));
		// Identical to requestIllComments except for the new_id key and the news module.
		params.add(new BasicNameValuePair("new_id", new_id));
		params.add(new BasicNameValuePair("p", p));
		params.add(new BasicNameValuePair("psize", psize));
		requestWithParams(context,"news","getComment",what,params,isLoading,"getComment",show_waiting_window,cb);
	}
}
