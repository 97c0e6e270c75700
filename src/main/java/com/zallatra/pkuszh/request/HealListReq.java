/*
 * Fetches health notices from the "notice" module, stores each notice's raw item list in the local
 * database through DbUntil, and later rebuilds notices from those stored rows. parseHealthNotices
 * both parses and saves, and loadHealthRecords reads the saved rows back. parseHealthItems is the
 * shared step that turns a JSON array string into HealthItem objects.
 */
package com.zallatra.pkuszh.request;

import android.content.Context;
import android.os.Handler;

import com.zallatra.pkuszh.database.DbUntil;
import com.zallatra.pkuszh.entity.GetHealthItem;
import com.zallatra.pkuszh.entity.HealthItem;
import com.zallatra.pkuszh.network.ConnectionUntil;
import com.zallatra.pkuszh.util.PreferencesHelper;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HealListReq extends ConnectionUntil {
	public static void requestHealth(Context context,boolean is_refresh,boolean show_load_window, Handler cb){
		List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
		params.add(new BasicNameValuePair("cid",getCid(context)));
		params.add(new BasicNameValuePair("token",getToken(context)));
		PreferencesHelper ph = new PreferencesHelper(context);
		params.add(new BasicNameValuePair("city_id",ph.getValue("city_id")));
		params.add(new BasicNameValuePair("f_id",ph.getValue("f_id")));
		// notice_id is taken from the news_id preference and defaults to "0" when that preference
		// was never set; the request code is fixed at 0.
		params.add(new BasicNameValuePair("notice_id",ph.getValueOrDefault("news_id", "0")));
		requestWithParams(context,"notice","health",0,params,is_refresh,"health",show_load_window,cb);
	}
	
	public static List<GetHealthItem> parseHealthNotices(Context context ,String res){
		JSONObject json;
		List<GetHealthItem> healthNotices = new ArrayList<GetHealthItem>();
		if (null != res && res.length() > 0) {
			try {
				 json = new JSONObject(res);
				 int status = json.getInt("status");
				 if(status > 0){
					 // Here data is expected to be an array of notices, not an object, and each
					 // notice carries notice_id and a list array.
					 JSONArray notices = json.getJSONArray("data");
					 DbUntil db = new DbUntil(context);
					 for(int i=0;i<notices.length();i++){
						 JSONObject item = notices.getJSONObject(i);
						 GetHealthItem healthNotice = new GetHealthItem();
						 List<HealthItem> healthItems = new ArrayList<HealthItem>();
						 // setTime receives the notice_id value, not a separate time field.
						 healthNotice.setTime(item.getString("notice_id"));
						 // The raw list text is saved before it is parsed. A notice whose list is
						 // not an array is therefore still stored, though the exception ends the
						 // loop.
						 db.saveHealthRecord(item.getString("list"), item.getString("notice_id"));
						 JSONArray jsonarray = item.getJSONArray("list");
						 for (int j = 0; j < jsonarray.length(); j++) {
							 HealthItem hi = (HealthItem)toObject(jsonarray.getJSONObject(j), HealthItem.class);
							 healthItems.add(hi);
						 }
						 healthNotice.setHealthItem(healthItems);
						 healthNotices.add(healthNotice);
					 }
				 }
			} catch (JSONException e1) {
				e1.printStackTrace();
			}
		}
		return healthNotices;
	}
	
	public static List<GetHealthItem> loadHealthRecords(Context context, String uid){
		DbUntil dbUntil = new DbUntil(context);
		List<String> r = dbUntil.queryHealthRecords(uid);
		// Returns null, not an empty list, when no rows exist for uid.
		if(r.size()==0){
			return null;
		}else{
			List<GetHealthItem> get_health_item_list = new ArrayList<GetHealthItem>();
			for(int i=0;i<r.size();i++){
				// Each row must contain '|'. The text before the first '|' becomes the time, and
				// only the text between the first and second is parsed, so the row "7|[{...}]"
				// gives time "7" and the items of that array.
				String[] date_result = r.get(i).split("\\|");
				GetHealthItem get_health_item = new GetHealthItem();
				List<HealthItem> health_item_list = parseHealthItems(context,date_result[1]);
				get_health_item.setHealthItem(health_item_list);
				get_health_item.setTime(date_result[0]);
				get_health_item_list.add(get_health_item);
			}
			return get_health_item_list;
			
		}
	}

	public static List<HealthItem> parseHealthItems(Context context,String res){
		JSONArray json;
		List<HealthItem>   healthItems = new ArrayList<HealthItem>();
		if (null != res && res.length() > 0) {
			try {
				 json = new JSONArray(res);
				 for(int i=0;i<json.length();i++){
					// Each element must be a JSON object, because the cast fails otherwise and
					// only JSONException is caught.
					JSONObject item = (JSONObject) json.get(i);
					HealthItem healthItem = (HealthItem)toObject(item, HealthItem.class);
					healthItems.add(healthItem);
				 }
			} catch (JSONException e1) {
				e1.printStackTrace();
			}
		}
		return healthItems;
	}
}
