/*
 * Requests appointment lists, order info, trade lists and payment info, and parses the
 * appointment, visit and plus replies. Requests put cid and token first, then preference values
 * such as city_id, f_id or mobile, then paging values, and pass them to requestWithParams. Lists
 * parsed element by element keep whatever was added before a failure. Lists parsed by Gson in one
 * call are filled completely or not at all. parsePlusEntity is the only parser that can return
 * null.
 */
package com.zallatra.pkuszh.request;

import android.content.Context;
import android.os.Handler;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.zallatra.pkuszh.entity.MyPlusEntity;
import com.zallatra.pkuszh.entity.UserYuYueItem;
import com.zallatra.pkuszh.entity.ZhenjianOrderModel;
import com.zallatra.pkuszh.network.ConnectionUntil;
import com.zallatra.pkuszh.util.PreferencesHelper;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OrderListReq extends ConnectionUntil{
	/**
	 *解析预约列表
	 */
	public static List<UserYuYueItem> parseOrderList(Context mContext,String jsonStr){
		List<UserYuYueItem> userYuYueItems = new ArrayList<UserYuYueItem>();
		if(null!=jsonStr&&null!=jsonStr&&jsonStr.length()>0){
			try {
				JSONObject jsonObject = new JSONObject(jsonStr);
				int status = jsonObject.getInt("status");
				// There is no isNull check on data here. A missing or null data makes getJSONArray
				// throw, which is caught and gives an empty list.
				if(status>0){
					Gson gson = new GsonBuilder().create();
					JSONArray jsonArray = jsonObject.getJSONArray("data");
					for(int i=0;i<jsonArray.length();i++){
						// Each element is converted on its own, so if element 3 is not a JSON
						// object, the two earlier items are returned.
						UserYuYueItem item = gson.fromJson(jsonArray.getJSONObject(i).toString(), UserYuYueItem.class);
						userYuYueItems.add(item);
					}
				}
			}catch (JSONException e) {
				e.printStackTrace();
			}
		}
		if(userYuYueItems==null){
			userYuYueItems = new ArrayList<UserYuYueItem>();
		}
		return userYuYueItems;
	}
	
	
	/**
	 *按类型请求预约列表，缓存键为 getList 加类型
	 */
	public static void requestOrderListByType(Context mContext,int requestMothod,String type,String curPage,String curPageCount,boolean isMustRemind,boolean isCache,Handler handler){
		List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
		params.add(new BasicNameValuePair("cid", getCid(mContext)));
		params.add(new BasicNameValuePair("token", getToken(mContext)));
		//把相应的东西取出来
		PreferencesHelper sp=new PreferencesHelper(mContext);
		params.add(new BasicNameValuePair("city_id",sp.getValue("city_id")));
		params.add(new BasicNameValuePair("f_id",sp.getValue("f_id") ));
		params.add(new BasicNameValuePair("type", type));
		params.add(new BasicNameValuePair("p", curPage));
		params.add(new BasicNameValuePair("psize", curPageCount));
		// The key is getList followed by the type. For example, type "2" gives getList2, so each
		// type gets its own key.
		requestWithParams(mContext, "order", "getList", requestMothod, params, isMustRemind, "getList"+type, isCache, handler);
	}
	
	
	
	/**
	 *获得我的预约的列表
	 */
	public static void requestMyOrders(Context mContext,int requestMothod,String url,String pageCount,boolean isMustRemind,boolean isCache,Handler handler){
		List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
		params.add(new BasicNameValuePair("cid", getCid(mContext)));
		params.add(new BasicNameValuePair("token", getToken(mContext)));
		//把相应的东西取出来
		PreferencesHelper sp=new PreferencesHelper(mContext);
		params.add(new BasicNameValuePair("city_id",sp.getValue("city_id")));
		params.add(new BasicNameValuePair("f_id",sp.getValue("f_id") ));
		// url is sent as the page number p and pageCount as the page size, under class mine and
		// action myOrder.
		params.add(new BasicNameValuePair("p", url));
		params.add(new BasicNameValuePair("psize", pageCount));
		requestWithParams(mContext, "mine", "myOrder", requestMothod, params, isMustRemind, "myOrder", isCache, handler);
	}
	
	
	
	
	/**
	 *请求订单信息
	 */
	public static void requestOrderInfo(Context mContext,String orderId,boolean isMustRemind,Handler handler){
		List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
		params.add(new BasicNameValuePair("cid", getCid(mContext)));
		params.add(new BasicNameValuePair("token", getToken(mContext)));
		PreferencesHelper sp=new PreferencesHelper(mContext);
		params.add(new BasicNameValuePair("f_id",sp.getValue("f_id") ));
		params.add(new BasicNameValuePair("order_id",orderId));
		// Replies as message 0, the code its handler reads, with no caching. f_id is sent but city_id is not.
		requestWithParams(mContext, "mine", "orderInfo", 0, params, isMustRemind, "orderInfo", false, handler);
	}
	
	/**
	 *解析列表
	 */
	public static List<UserYuYueItem> parseUserOrderList(Context mContext,String jsonStr){
		List<UserYuYueItem> userYuYueItems = new ArrayList<UserYuYueItem>();
		if(jsonStr!=null&&jsonStr.length()>0){
			try {
				JSONObject jsonObject = new JSONObject(jsonStr);
				int status = jsonObject.getInt("status");
				if(status>0&&!jsonObject.isNull("data")){
					// data must be an array; an object there throws and returns the empty list.
					JSONArray dataArray = jsonObject.getJSONArray("data");
					Gson gson = new GsonBuilder().create();
					// The TypeToken gives Gson the generic list type, so it builds UserYuYueItem
					// elements rather than plain maps.
					userYuYueItems.addAll(gson.fromJson(dataArray.toString(), new TypeToken<List<UserYuYueItem>>() {}.getType()));
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		if(userYuYueItems==null){
			userYuYueItems = new ArrayList<UserYuYueItem>();
		}
		return userYuYueItems;
	}
	
	
	
	
	/**
	 *交易列表的方法
	 */
	public static void requestTradeList(Context mContext,int requestMothod,String search_status,String curPage,String curPageCount,boolean isMustRemind,boolean isCache,Handler handler){
		List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
		params.add(new BasicNameValuePair("cid", getCid(mContext)));
		params.add(new BasicNameValuePair("token", getToken(mContext)));
		PreferencesHelper sp=new PreferencesHelper(mContext);
		params.add(new BasicNameValuePair("city_id", sp.getValue("city_id")));
		params.add(new BasicNameValuePair("f_id", sp.getValue("f_id")));
		// The search_status argument is sent as the type parameter.
		params.add(new BasicNameValuePair("type", search_status));
		params.add(new BasicNameValuePair("p",curPage));
		params.add(new BasicNameValuePair("psize", curPageCount));
		requestWithParams(mContext, "user", "tradeList", requestMothod, params, isMustRemind, "tradeList", isCache, handler);
	}
	
	
	
	/**
	 *根据已保存的手机号请求缴费信息
	 */
	public static void requestPayInfoByPhone(Context mContext,int requestMothod,String curPage,String curPageCount,boolean isMustRemind,boolean isCache,Handler handler){
		List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
		params.add(new BasicNameValuePair("cid", getCid(mContext)));
		params.add(new BasicNameValuePair("token", getToken(mContext)));
		PreferencesHelper sp=new PreferencesHelper(mContext);
		// The phone number comes from the stored mobile value rather than from an argument, and no
		// city_id is sent.
		params.add(new BasicNameValuePair("phone",sp.getValue("mobile")));
		params.add(new BasicNameValuePair("f_id", sp.getValue("f_id")));
		params.add(new BasicNameValuePair("p",curPage));
		params.add(new BasicNameValuePair("psize", curPageCount));
		// Uses class treat and action payInfo, with the key payInfoByPhone.
		requestWithParams(mContext, "treat", "payInfo", requestMothod, params, isMustRemind, "payInfoByPhone", isCache, handler);
	}
	
	
    /**
           *解析就诊列表
	 */
	public static List<ZhenjianOrderModel> parseZhenjianOrders(Context mContext,String jsonStr){
		List<ZhenjianOrderModel> orderModels = new ArrayList<ZhenjianOrderModel>();
		if(jsonStr!=null&&jsonStr.length()>0){
			try {
				JSONObject jsonObject = new JSONObject(jsonStr);
				int status = jsonObject.getInt("status");
				if(status>0&&!jsonObject.isNull("data")){
					JSONArray jsonArray = jsonObject.getJSONArray("data");
					Gson gson = new GsonBuilder().create();
					// Same whole-array Gson conversion as parseUserOrderList, into
					// ZhenjianOrderModel.
					orderModels.addAll(gson.fromJson(jsonArray.toString(), new TypeToken<List<ZhenjianOrderModel>>() {}.getType()));
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		if(orderModels==null){
			orderModels = new ArrayList<ZhenjianOrderModel>();
		}
		return orderModels;
	}
	
	
	/**
	 *处理我的优加的东西
	 */
	
	public static MyPlusEntity parsePlusEntity(Context mContext,String jsonStr){
		// Returns null for a null or empty string and when parsing throws JSONException, so
		// callers must check for null.
		if(jsonStr!=null&&jsonStr.length()>0){
			try {
				// Created before parsing, so a status of zero or below, or a null data, still
				// returns an empty entity instead of null.
				MyPlusEntity plusEntity = new MyPlusEntity();
				JSONObject jsonObject = new JSONObject(jsonStr);
				int status = jsonObject.getInt("status");
				if(status>0&&!jsonObject.isNull("data")){
					JSONObject jsonArray = jsonObject.getJSONObject("data");
					Gson gson = new GsonBuilder().create();
					// data is read as an object, and Gson maps its fields onto MyPlusEntity.
					plusEntity = gson.fromJson(jsonArray.toString(), MyPlusEntity.class);
				}
				return plusEntity;
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return null;
	}
}
