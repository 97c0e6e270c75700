/*
 * Requests appointment details, queue information, queue status, missed-queue actions and queue
 * info, and parses the detail, queue and no-show replies. The request methods put the token and
 * ids into name/value pairs, reading f_id and sometimes city_id from PreferencesHelper. They pass
 * these to requestWithParams under class treat or order. The parsers turn data into entities with
 * Gson. Each returns a non-null result: an empty string, a status of zero or below, or a null data
 * leaves a fresh empty object or list.
 */
package com.zallatra.pkuszh.request;

import android.content.Context;
import android.os.Handler;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.zallatra.pkuszh.entity.NoShowModel;
import com.zallatra.pkuszh.entity.OrderDetail;
import com.zallatra.pkuszh.entity.QueueModel;
import com.zallatra.pkuszh.network.ConnectionUntil;
import com.zallatra.pkuszh.util.PreferencesHelper;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @category 预约详情
 * 
 */

public class OrderDetailReq extends ConnectionUntil{
	
	
	
	/**
	 *处理我的详细的信息
	 */
	
	public static OrderDetail parseOrderDetail(Context mContext,String jsonStr){
		OrderDetail orderDetail = new OrderDetail();
		if(jsonStr!=null&&jsonStr.length()>0){
			try {
				JSONObject jsonObject = new JSONObject(jsonStr);
				int status = jsonObject.getInt("status");
				// data must be an object here, and Gson maps its fields onto OrderDetail by name.
				// Gson's own exceptions are not JSONException, so a type mismatch raised by Gson
				// passes through this handler.
				if(status>0&&!jsonObject.isNull("data")){
					JSONObject data = jsonObject.getJSONObject("data");
					Gson gson = new GsonBuilder().create();
					orderDetail = gson.fromJson(data.toString(), OrderDetail.class);
					// Replaces a null Gson result, so callers can read fields without a null
					// check.
					if(orderDetail==null){
						orderDetail = new OrderDetail();
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		if(orderDetail==null){
			orderDetail = new OrderDetail();
		}
		return orderDetail;
	}
	
	
	
	/**
	 *请求排队信息
	 */
	//拿到办理类型和预约的哪一天
	public static void requestQueue(Context mContext,int requestMothod,String unitId,String yuyueId,String type,String configTime,boolean isMustRemind,boolean isCache,Handler handler){
		List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
		PreferencesHelper sp=new PreferencesHelper(mContext);
		params.add(new BasicNameValuePair("token", getToken(mContext)));
		params.add(new BasicNameValuePair("unit_id", unitId));
		params.add(new BasicNameValuePair("yuyue_id", yuyueId));
		// The type argument is sent as given, alongside the appointment date in yuyue_config_time.
		params.add(new BasicNameValuePair("type", type));
		params.add(new BasicNameValuePair("f_id", sp.getValue("f_id")));
		params.add(new BasicNameValuePair("yuyue_config_time", configTime));
		requestWithParams(mContext, "treat", "queue", requestMothod, params, isMustRemind, "queue", isCache, handler);
	}
	
	
	/**
	 *请求排队信息，办理类型为空
	 */
	public static void requestQueueWithoutType(Context mContext,int requestMothod,String unitId,String yuyueId,String configTime,boolean isMustRemind,boolean isCache,Handler handler){
		List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
		PreferencesHelper sp=new PreferencesHelper(mContext);
		params.add(new BasicNameValuePair("token", getToken(mContext)));
		params.add(new BasicNameValuePair("unit_id", unitId));
		params.add(new BasicNameValuePair("yuyue_id", yuyueId));
		// Same request as requestQueue, except type is sent as an empty string rather than left
		// out.
		params.add(new BasicNameValuePair("type", ""));
		params.add(new BasicNameValuePair("f_id", sp.getValue("f_id")));
		params.add(new BasicNameValuePair("yuyue_config_time", configTime));
		requestWithParams(mContext, "treat", "queue", requestMothod, params, isMustRemind, "queue", isCache, handler);
	}
	
	
	/**
	 *查看我的详细信息
	 */
	public static void requestOrderDetail(Context mContext,int requestMothod,String yuyueId,boolean isMustRemind,boolean isCache,Handler handler){
		List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
		params.add(new BasicNameValuePair("token", getToken(mContext)));
		PreferencesHelper sp=new PreferencesHelper(mContext);
		params.add(new BasicNameValuePair("city_id", sp.getValue("city_id")));
		params.add(new BasicNameValuePair("f_id", sp.getValue("f_id")));
		params.add(new BasicNameValuePair("yuyue_id", yuyueId));
		// is_treat is always "1" for this detail request.
		params.add(new BasicNameValuePair("is_treat", "1"));
		requestWithParams(mContext, "order", "getDetail", requestMothod, params, isMustRemind, "getDetail", isCache, handler);
	}
	
	
	/**
	 *关于预约队列失败之类的操作
	 */
	public static void requestQueueMiss(Context mContext,String unitId,String yuyueId,int requestMothod,boolean isMustRemind,boolean isCache,Handler handler){
		List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
		params.add(new BasicNameValuePair("token", getToken(mContext)));
		PreferencesHelper sp=new PreferencesHelper(mContext);
		params.add(new BasicNameValuePair("f_id", sp.getValue("f_id")));
		params.add(new BasicNameValuePair("unit_id", unitId));
		params.add(new BasicNameValuePair("yuyue_id", yuyueId));
		// Sends only the token, f_id and the unit and appointment ids, with no type or time.
		requestWithParams(mContext, "treat", "queueMiss", requestMothod, params, isMustRemind, "queueMiss", isCache, handler);
	}
	
	
	
	/**
	 *解析预约队列信息
	 */
	
	public static QueueModel parseQueueModel(Context mContext,String jsonStr){
		QueueModel queueModel = new QueueModel();
		if(jsonStr!=null&&jsonStr.length()>0){
			try {
				JSONObject jsonObject = new JSONObject(jsonStr);
				int status = jsonObject.getInt("status");
				if(status>0&&!jsonObject.isNull("data")){
					JSONObject data = jsonObject.getJSONObject("data");
					Gson gson = new GsonBuilder().create();
					// Same pattern as parseOrderDetail, mapping data onto QueueModel.
					queueModel = gson.fromJson(data.toString(), QueueModel.class);
					if(queueModel==null){
						queueModel = new QueueModel();
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		if(queueModel==null){
			queueModel = new QueueModel();
		}
		return queueModel;
	}
	
	
	/**
	 *请求排队状态，结果与排队信息共用缓存键 queue
	 */
	public static void requestQueueStatus(Context mContext,int requestMothod,String unitId,String yuyueId,String type,String configTime,boolean isMustRemind,boolean isCache,Handler handler){
		List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
		PreferencesHelper sp=new PreferencesHelper(mContext);
		params.add(new BasicNameValuePair("token", getToken(mContext)));
		params.add(new BasicNameValuePair("unit_id", unitId));
		params.add(new BasicNameValuePair("yuyue_id", yuyueId));
		params.add(new BasicNameValuePair("type", type));
		params.add(new BasicNameValuePair("f_id", sp.getValue("f_id")));
		params.add(new BasicNameValuePair("yuyue_config_time", configTime));
		// The action is queueStatus, but the key string passed is queue, the same one requestQueue
		// and requestQueueWithoutType pass.
		requestWithParams(mContext, "treat", "queueStatus", requestMothod, params, isMustRemind, "queue", isCache, handler);
	}
	
	
	
	/**
	 *解析未放号列表
	 */
	public static List<NoShowModel> parseNoShowList(Context mContext,String jsonStr){
		List<NoShowModel> noShowModels = new ArrayList<>();
		if(jsonStr!=null&&jsonStr.length()>0){
			try {
				JSONObject jsonObject = new JSONObject(jsonStr);
				int status = jsonObject.getInt("status");
				if(status>0&&!jsonObject.isNull("data")){
					// Here data is read as an array. If the server sends an object, getJSONArray
					// throws and the list stays empty.
					JSONArray jsonArray = jsonObject.getJSONArray("data");
					Gson gson = new GsonBuilder().create();
					// Gson converts the whole array in one call, so unlike the toObject loops
					// elsewhere, either every item is added or none.
					noShowModels.addAll(gson.fromJson(jsonArray.toString(), new TypeToken<List<NoShowModel>>() {}.getType()));
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return noShowModels;
	}
	
	
	
	/**
	 *返回队列
	 */
	public static void requestQueueInfo(Context mContext,int requestMothod,String unitId,String depId,String doctorId,String yuyueId ,boolean isMustRemind,boolean isCache,Handler handler){
		List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
		params.add(new BasicNameValuePair("token", getToken(mContext)));
		params.add(new BasicNameValuePair("unit_id", unitId));
		params.add(new BasicNameValuePair("dep_id", depId));
		params.add(new BasicNameValuePair("doctor_id", doctorId));
		params.add(new BasicNameValuePair("yuyue_id", yuyueId));
		// Unlike the other queue calls, no f_id is sent; the department and doctor ids are sent
		// instead.
		requestWithParams(mContext, "treat", "queueInfo", requestMothod, params, isMustRemind, "queueInfo", isCache, handler);
	}
	
}
