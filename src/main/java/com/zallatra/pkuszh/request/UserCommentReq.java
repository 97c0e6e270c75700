package com.zallatra.pkuszh.request;

import android.content.Context;
import android.os.Handler;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.zallatra.pkuszh.entity.UserComment;
import com.zallatra.pkuszh.network.ConnectionUntil;
import com.zallatra.pkuszh.util.PreferencesHelper;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class UserCommentReq extends ConnectionUntil{
	 // 患者评价
	  public static UserComment parseUserComment(Context context, String result) {
	        UserComment comment = new UserComment();
	        if ((result != null) && (result.length() > 0)) {
	            try {
	                JSONObject jo = new JSONObject(result);
	                // getInt runs first in this combined test, so a reply without a numeric status
	                // throws before data is checked and falls through to the default.
	                if (jo.getInt("status") > 0 && !jo.isNull("data")) {
	                    // getJSONObject requires data to be an object; the object is then turned
	                    // back into text for Gson to decode.
	                    String data = jo.getJSONObject("data").toString();
	                    Gson gson = new GsonBuilder().create();
	                    comment = (UserComment) gson.fromJson(data, UserComment.class);
	                }
	            } catch (JSONException e) {
					e.printStackTrace();
				}
	        }
	        
			// Guards against Gson returning null, which keeps the result non-null.
			if(comment == null){
	            comment = new UserComment();
	        }
	        return comment;
	    }

	    /**
	     * Requests "getThkList" from the "thks" module with type, doc_id, dep_id and the stored
	     * city_id and f_id. Unlike the other request classes, it sends token but no cid.
	     */
	    public static void requestThkList(Context context, String unitId,
	            String depId, String docId, String type,
	    String page, boolean isProgress, Handler handler,
	    int oper){
		PreferencesHelper preferencesUtil = new PreferencesHelper(context);
		List<BasicNameValuePair> paramsList = new ArrayList<BasicNameValuePair>();
		paramsList.add(new BasicNameValuePair("token", getToken(context)));
		paramsList.add(new BasicNameValuePair("city_id", preferencesUtil.getValue("city_id")));
		paramsList.add(new BasicNameValuePair("type", type));
		paramsList.add(new BasicNameValuePair("doc_id", docId));
		paramsList.add(new BasicNameValuePair("dep_id", depId));
		paramsList.add(new BasicNameValuePair("p", page));
		// psize is always "8" here; callers set only p, through the page argument.
		paramsList.add(new BasicNameValuePair("psize", "8"));
		paramsList.add(new BasicNameValuePair("f_id", preferencesUtil.getValueOrDefault("f_id", "")));
		// The action string is written out twice, as the action and as the seventh argument,
		// matching how the other request methods pass their action variable.
		requestWithParams(context, "thks", "getThkList", oper, paramsList,
				isProgress, "getThkList", false, handler);

	    }
	    
}
