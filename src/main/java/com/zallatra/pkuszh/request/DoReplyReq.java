/*
 * Posts a reply or a comment and shows the server's answer. requestReply and requestComment each
 * build cid, token, the stored city_id and f_id (blank when unset), plus content and a target id.
 * They pass these to the inherited requestWithParams with the int 3 and caching off.
 * showReplyMessage displays the msg field of a reply body.
 */
package com.zallatra.pkuszh.request;

import android.content.Context;
import android.os.Handler;
import android.widget.Toast;

import com.zallatra.pkuszh.network.ConnectionUntil;
import com.zallatra.pkuszh.util.PreferencesHelper;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class DoReplyReq extends ConnectionUntil{
	
	/**
	 * Shows msg as a long toast whatever the status. Null or empty input shows nothing, and so do
	 * bad JSON or a missing msg, because the JSONException is caught before makeText runs.
	 */
	public static void showReplyMessage(Context context, String jsonData){
		if(jsonData != null && jsonData.length() > 0){
			try{
				JSONObject jsonObj = new JSONObject(jsonData);
				String msg = jsonObj.getString("msg");
				Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
			}catch(JSONException ex){
				ex.printStackTrace();
			}
		}
	}
	
	public static void requestReply(Context context, String content, String msg_id,  
			boolean hasDialog, Handler handler){
		List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
        params.add(new BasicNameValuePair("cid", getCid(context)));
        params.add(new BasicNameValuePair("token", getToken(context)));
        PreferencesHelper pHelper = new PreferencesHelper(context);
        params.add(new BasicNameValuePair("city_id", pHelper.getValue("city_id")));
		params.add(new BasicNameValuePair("f_id", pHelper.getValueOrDefault("f_id", "")));
        params.add(new BasicNameValuePair("content", content));
        params.add(new BasicNameValuePair("msg_id", msg_id));
        requestWithParams(context, "thks", "doReply", 3, params, hasDialog,
                "doReply", false, handler); 
	}
	
	public static void requestComment(Context context, String content, String new_id,  
			boolean hasDialog, Handler handler){
		List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
        params.add(new BasicNameValuePair("cid", getCid(context)));
        params.add(new BasicNameValuePair("token", getToken(context)));
        PreferencesHelper pHelper = new PreferencesHelper(context);
        params.add(new BasicNameValuePair("city_id", pHelper.getValue("city_id")));
		params.add(new BasicNameValuePair("f_id", pHelper.getValueOrDefault("f_id", "")));
        params.add(new BasicNameValuePair("content", content));
        // The target id goes out as new_id under "news"/"doComment", whereas requestReply sends
        // msg_id under "thks"/"doReply".
        params.add(new BasicNameValuePair("new_id", new_id));
        requestWithParams(context, "news", "doComment", 3, params, hasDialog,
                "doComment", false, handler); 
	}
}
