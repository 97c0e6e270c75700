/*
 * Requests the news index page and parses news categories, news items and advertisements from the
 * server's JSON. The three parsers follow one pattern: read status, and when it is above zero and
 * data is present, convert each element of a named array through the inherited toObject and
 * collect it. requestNewsIndex is the only method that sends a request; the reply goes to the
 * caller's Handler.
 */
package com.zallatra.pkuszh.request;

import android.content.Context;
import android.os.Handler;

import com.zallatra.pkuszh.entity.NewItem;
import com.zallatra.pkuszh.entity.ZixunNewsCategory;
import com.zallatra.pkuszh.network.ConnectionUntil;
import com.zallatra.pkuszh.util.Config;
import com.zallatra.pkuszh.util.PreferencesHelper;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NewReq extends ConnectionUntil{
	
	/**
	 *解析新闻分类
	 */
	public static List<ZixunNewsCategory> parseNewsCategories(Context mContext,String jsonStr){
		List<ZixunNewsCategory> categories = new ArrayList<ZixunNewsCategory>();
		if(jsonStr!=null&&jsonStr.length()>0){
			JSONArray jsonArray;
			try {
				JSONObject jsonObject = new JSONObject(jsonStr);
				int status = jsonObject.getInt("status");
				if(status>0&&!jsonObject.isNull("data")){
					JSONObject data = jsonObject.getJSONObject("data");
					// Categories come from data.acategoryList. A missing key throws, is caught,
					// and gives an empty list.
					jsonArray = data.getJSONArray("acategoryList");
					for(int i=0;i<jsonArray.length();i++){
						// The try wraps the whole loop, so a failing element ends parsing and the
						// categories added before it are returned.
						ZixunNewsCategory category = (ZixunNewsCategory)toObject(jsonArray.getJSONObject(i), ZixunNewsCategory.class);
						categories.add(category);
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return categories;
	}

	/**
				class：news
				action：
				getIndex
				params:
				city_id:城市id
				cate_id:分类id
				p:页码
				psize:每页条数
	 */
	public static void requestNewsIndex(Context mContext,String cid,int requestMothod,String url,boolean isMustRemind,boolean isCache,Handler handler){
		List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
		// The cid parameter sent here is getCid's value; the method's own cid argument goes out as
		// cate_id.
		params.add(new BasicNameValuePair("cid", getCid(mContext)));
		params.add(new BasicNameValuePair("token", getToken(mContext)));
		PreferencesHelper sp=new PreferencesHelper(mContext);
		params.add(new BasicNameValuePair("city_id", sp.getValue("city_id")));
		params.add(new BasicNameValuePair("cate_id", cid));
		// url carries the page number p, and the page size is taken from Config.unitTypeId.
		params.add(new BasicNameValuePair("p", url));
		params.add(new BasicNameValuePair("psize", Config.unitTypeId));
		requestWithParams(mContext, "news", "getIndex", requestMothod, params, isMustRemind, "getIndex", isCache, handler);
	}
	/**
	 *解析所有新闻
	 */
	public static List<NewItem> parseNewsList(Context mContext,String jsonStr){
		List<NewItem> newItems = new ArrayList<NewItem>();
		if(jsonStr!=null&&jsonStr.length()>0){
			JSONArray jsonArray;
			try {
				JSONObject jsonObject = new JSONObject(jsonStr);
				int status = jsonObject.getInt("status");
				if(status>0&&!jsonObject.isNull("data")){
					JSONObject data = jsonObject.getJSONObject("data");
					jsonArray = data.getJSONArray("list");
					// Conversion stops at the first element that throws, returning the items
					// already added.
					for(int i=0;i<jsonArray.length();i++){
						NewItem item = (NewItem)toObject(jsonArray.getJSONObject(i), NewItem.class);
						newItems.add(item);
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return newItems;
	}
	
	
	
	
	/**
	 *解析广告
	 */
	public static List<NewItem> parseAdvList(Context mContext,String jsonStr){
		List<NewItem> newItems = new ArrayList<NewItem>();
		if(jsonStr!=null&&jsonStr.length()>0){
			try {
				JSONObject jsonObject = new JSONObject(jsonStr);
				int status = jsonObject.getInt("status");
				if(status>0&&!jsonObject.isNull("data")){
					JSONObject data = jsonObject.getJSONObject("data");
					// Advertisements are read from data.adv and returned as NewItem objects, the
					// same type used for news entries.
					JSONArray	jsonArray = data.getJSONArray("adv");
					for(int i=0;i<jsonArray.length();i++){
						NewItem item = (NewItem)toObject(jsonArray.getJSONObject(i), NewItem.class);
						newItems.add(item);
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return newItems;
	}
}
