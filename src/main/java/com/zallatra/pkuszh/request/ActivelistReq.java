/*
 * Fetches and decodes the activity list. requestActiveList collects cid, token, the stored city_id
 * and f_id, and the paging values into name-value pairs, and passes them to the inherited
 * requestWithParams under "notice"/"active". parseActiveList later turns a JSON reply into
 * ActiveItem objects through the inherited toObject. Both methods are static and share no state.
 */
package com.zallatra.pkuszh.request;

import android.content.Context;
import android.os.Handler;

import com.zallatra.pkuszh.entity.ActiveItem;
import com.zallatra.pkuszh.network.ConnectionUntil;
import com.zallatra.pkuszh.util.PreferencesHelper;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ActivelistReq extends ConnectionUntil{
	/**
	 * Returns an empty list for null or empty input, for a status of zero or less, or when data is
	 * missing or not an array. With status 1 and a data array of three objects it returns three
	 * items. A JSONException partway through the array is caught after earlier items were added,
	 * so the list can be partial.
	 */
	public static List<ActiveItem> parseActiveList(Context context, String jsonData){
		List<ActiveItem> myNews =new ArrayList<ActiveItem>(); 
		
		if(jsonData!=null && jsonData.length()>0){
			try {
				JSONObject jsonObj=new JSONObject(jsonData);
				int status = jsonObj.getInt("status");
				if(status>0){					
					JSONArray jsondata=jsonObj.getJSONArray("data");
					for (int i = 0; i < jsondata.length(); i++) {
						
						ActiveItem mynewsItem=(ActiveItem) toObject(jsondata.getJSONObject(i), ActiveItem.class); 
						myNews.add(mynewsItem); 
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		
        return myNews;        
	
	}
	public static void requestActiveList(Context context,int message_id, String page, String p,  boolean hasDialog,
			 boolean isCache, Handler handler){
        List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
        params.add(new BasicNameValuePair("cid", getCid(context)));
        params.add(new BasicNameValuePair("token",getToken(context)));
        //获取地区
        PreferencesHelper pHelper = new PreferencesHelper(context);
        params.add(new BasicNameValuePair("city_id",pHelper.getValue("city_id")));
        params.add(new BasicNameValuePair("f_id",pHelper.getValue("f_id")));
        // The page argument is sent as p and the String named p is sent as psize, so the second
        // String is the page size; message_id and isCache are forwarded unchanged.
        params.add(new BasicNameValuePair("p",page));
        params.add(new BasicNameValuePair("psize",p));
        
		requestWithParams(context, "notice", "active", message_id, params,
		        hasDialog, "active", isCache, handler);
		
	}
}
