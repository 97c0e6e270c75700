/*
 * Requests the user's messages and parses the system messages out of the reply. requestMyNotices
 * builds the request from stored preferences, and parseNoticeList turns data.syst into NoticeItem
 * objects.
 */
package com.zallatra.pkuszh.request;

import android.content.Context;
import android.os.Handler;

import com.zallatra.pkuszh.entity.NoticeItem;
import com.zallatra.pkuszh.network.ConnectionUntil;
import com.zallatra.pkuszh.util.PreferencesHelper;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @category 我的消息相关的请求操作
 * 
 */

public class NoticeListReq extends ConnectionUntil{
	
	/**
	 *解析我的消息列表	
	 */
	public static List<NoticeItem> parseNoticeList(Context mContext,String jsonStr){
		List<NoticeItem> noticeItems = new ArrayList<NoticeItem>();
		// Unlike the other parsers, this one does not check the string first. An empty string
		// fails to parse, is caught, and gives an empty list.
		try {
			JSONObject jsonObject = new JSONObject(jsonStr);
			int status = jsonObject.getInt("status");
			if(status>0&&!jsonObject.isNull("data")){
				JSONObject data = jsonObject.getJSONObject("data");
				JSONArray jsonArray = data.getJSONArray("syst");
				for(int i=0;i<jsonArray.length();i++){
					NoticeItem item = (NoticeItem)toObject(jsonArray.getJSONObject(i), NoticeItem.class);
					noticeItems.add(item);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return noticeItems;
	}
	
	
	/**
	 *请求我的消息
	 */
	//notice 消息类 mine 方法名
	public static void requestMyNotices(Context mContext,boolean isMustRemind,Handler handler){
		List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
		params.add(new BasicNameValuePair("cid", getCid(mContext)));
		params.add(new BasicNameValuePair("token", getToken(mContext)));
		PreferencesHelper sp=new PreferencesHelper(mContext);
		params.add(new BasicNameValuePair("city_id", sp.getValue("city_id")));
		// Three stored ids are joined by "|", each defaulting to "0". For example, sys_id 12, no
		// news_id and mine_id 3 give "12|0|3".
		params.add(new BasicNameValuePair("sys_id",sp.getValueOrDefault("sys_id", "0")+ "|" + sp.getValueOrDefault("news_id", "0") + "|" + sp.getValueOrDefault("mine_id", "0")));
		// The request method is fixed at 1 and isCache is always false, so the caller cannot
		// choose either.
		requestWithParams(mContext, "notice", "mine", 1, params, isMustRemind, "mine", false, handler);
	}
}
