/*
 * Requests the replies to one question: requestAskReply builds cid, token, the stored f_id and
 * fixed paging pairs and passes them to the inherited requestWithParams under "ask"/"doReply".
 */
package com.zallatra.pkuszh.request;

import android.content.Context;
import android.os.Handler;

import com.zallatra.pkuszh.network.ConnectionUntil;
import com.zallatra.pkuszh.util.PreferencesHelper;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

public class AskInfoReq extends ConnectionUntil{
	   
	   // 根据askid获取 askreply数据
		public static void requestAskReply(Context context,String message_id, boolean hasDialog,
		                                     boolean useCachedData, Handler handler){
		        List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
		        params.add(new BasicNameValuePair("cid", getCid(context)));
		        params.add(new BasicNameValuePair("token",getToken(context)));
		        PreferencesHelper pHelper = new PreferencesHelper(context);
		        params.add(new BasicNameValuePair("f_id",pHelper.getValue("f_id")));
		        // The String message_id is sent as ask_id, while requestWithParams gets a fixed 0
		        // as its int argument. Page 1 with psize 100 limits one call to the first 100
		        // replies.
		        params.add(new BasicNameValuePair("ask_id",message_id));  
		        params.add(new BasicNameValuePair("p","1"));  
		        params.add(new BasicNameValuePair("psize","100"));  
		        requestWithParams(context, "ask", "doReply", 0, params,
		                          hasDialog, "doReply", useCachedData, handler);
		 }
}
