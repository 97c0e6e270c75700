/*
 * Requests a page of thanks messages from the "thks" module and parses the reply into ThkItem
 * objects with nested Relist replies. The request carries cid, token, the stored city_id and f_id,
 * the message type and id, doctor and department ids and paging values. parseThkItems then reads
 * data.total and data.list from the reply.
 */
package com.zallatra.pkuszh.request;

import android.content.Context;
import android.os.Handler;

import com.zallatra.pkuszh.entity.Relist;
import com.zallatra.pkuszh.entity.ThkItem;
import com.zallatra.pkuszh.network.ConnectionUntil;
import com.zallatra.pkuszh.util.PreferencesHelper;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetThksReq extends ConnectionUntil {
	public static void requestThkList(Context context, int what, String msg_type, String msg_id, String p, String docid, String depid, String psize,boolean isLoading,boolean show_loading_window, Handler cb){
		List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
		params.add(new BasicNameValuePair("cid", getCid(context)));
		params.add(new BasicNameValuePair("token", getToken(context)));
		PreferencesHelper ph = new PreferencesHelper(context);
		params.add(new BasicNameValuePair("city_id", ph.getValue("city_id")));
		// f_id falls back to an empty string when the preference is absent, unlike the comment
		// requests, which call getValue.
		params.add(new BasicNameValuePair("f_id", ph.getValueOrDefault("f_id", "")));
		params.add(new BasicNameValuePair("msg_type", msg_type));
		params.add(new BasicNameValuePair("doc_id", docid));
		params.add(new BasicNameValuePair("dep_id", depid));
		params.add(new BasicNameValuePair("msg_id", msg_id));
		// num is fixed at "50" and sent alongside the caller's psize.
		params.add(new BasicNameValuePair("num", "50"));
		params.add(new BasicNameValuePair("p", p));
		params.add(new BasicNameValuePair("psize", psize));
		requestWithParams(context,"thks","getThkList",what,params,isLoading,"getThkList",show_loading_window,cb);
	}
	
	public static List<ThkItem> parseThkItems(Context context, String result) {
		List<ThkItem> thk_item = new ArrayList<ThkItem>();
		JSONObject json;
		if (null != result && result.length() > 0) {
			try {
				 json = new JSONObject(result);
				 int status = json.getInt("status");
				 if(status > 0){
					 JSONObject data = json.getJSONObject("data");
					 // The same total string is stored on every item; it stays "0" when data.total
					 // is null.
					 String total = "0";
					 if(!data.isNull("total")){
						 total = data.getString("total");
					 }
					 JSONArray thklist_array = data.getJSONArray("list");
					 for(int i = 0; i < thklist_array.length(); i++){
						 JSONObject obj = thklist_array.getJSONObject(i);
						 ThkItem thk = (ThkItem)toObject(obj,ThkItem.class);
						 thk.setTotal(total);
						 // relist is attached only when the key is present and non-null; otherwise
						 // the item keeps whatever toObject left there. An entry with two replies
						 // gets a two-element list.
						 if(!obj.isNull("relist")){
							 List<Relist> relist = new ArrayList<Relist>();
							 JSONArray relist_array = obj.getJSONArray("relist");
							 for(int j = 0; j < relist_array.length(); j++){
								 JSONObject robj = relist_array.getJSONObject(j);
								 Relist ritem = (Relist)toObject(robj, Relist.class);
								 relist.add(ritem);
							 }
							 thk.setRelist(relist);
						 }
						 thk_item.add(thk);
					 }
				 }
			} catch (JSONException e1) {
				e1.printStackTrace();
			}
		}
		return thk_item == null ?new ArrayList<ThkItem>(): thk_item;
	}
}
