/*
 * Builds the order, payment and evaluation calls and turns two kinds of JSON reply into entity
 * objects. Each request method puts name-value pairs into a fresh list: the inherited cid and
 * token, mostly the city_id and f_id kept in PreferencesHelper, and its own arguments. It then
 * hands the list, a module name ("order" or "insurance"), its action name (passed twice) and the
 * caller's Handler to the inherited requestWithParams. The two parse methods take a reply string
 * and need a positive "status" and a non-null "data" object. Whenever decoding does not happen
 * they return a default-constructed entity instead of null.
 */
package com.zallatra.pkuszh.request;

import android.content.Context;
import android.os.Handler;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.zallatra.pkuszh.entity.OrderSucces;
import com.zallatra.pkuszh.entity.PayMent;
import com.zallatra.pkuszh.network.ConnectionUntil;
import com.zallatra.pkuszh.util.PreferencesHelper;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds no state of its own; every method is static and uses the static helpers it inherits from
 * ConnectionUntil, namely getCid, getToken and requestWithParams.
 */
public class PayMentReq extends ConnectionUntil{
	/**
	 * Returns a PayMent that Gson decodes from the "data" member. It returns a default-constructed
	 * PayMent when result is null or empty, status is zero or below, data is missing or JSON null,
	 * or the text is not JSON. Example: {"status":1,"data":{...}} yields the decoded object, while
	 * {"status":0,"data":{...}} yields the empty default even though data is present.
	 */
	public static PayMent parsePayment(Context context, String result) {
        PayMent entity = new PayMent();
        if (result != null && result.length() > 0) {
            try {
                JSONObject jo = new JSONObject(result);
                // getInt throws JSONException when "status" is absent or not numeric; the catch
                // below then leaves the default entity in place.
                int status = jo.getInt("status");
                if (status > 0) {
                    if (!jo.isNull("data")) {
                        Gson gson = new GsonBuilder().create();
                        // getString returns the data object as JSON text for Gson to decode. A
                        // Gson syntax error is an unchecked exception, not a JSONException, so it
                        // passes this catch and reaches the caller.
                        entity = gson.fromJson(jo.getString("data"), new TypeToken<PayMent>(){}.getType());
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // Gson returns null for empty input, for example a "data" value of "", and this guard
        // keeps the result non-null in that case.
        if (entity == null) {
            entity = new PayMent();
        }
        return entity;
    }
   
	/**
	 * Sends the "cancelOrderList" action to the "order" module for one appointment id, passing the
	 * caller's wichList straight through as the int argument of requestWithParams.
	 */
	public static void requestCancelOrderList(Context context, String yuyueId, int wichList,
                                              boolean isProgress, Handler handler) {
        String action = "cancelOrderList";
        List<BasicNameValuePair> paramsList = new ArrayList<BasicNameValuePair>();
        paramsList.add(new BasicNameValuePair("cid", getCid(context)));
        paramsList.add(new BasicNameValuePair("token", getToken(context)));
        PreferencesHelper preferencesUtil = new PreferencesHelper(context);
        paramsList.add(new BasicNameValuePair("city_id", preferencesUtil.getValue("city_id")));
        // f_id falls back to an empty string when nothing is stored, whereas city_id above is read
        // with plain getValue and is sent as whatever that returns.
        paramsList.add(new BasicNameValuePair("f_id", preferencesUtil.getValueOrDefault("f_id", "")));
        paramsList.add(new BasicNameValuePair("yuyue_id", yuyueId));
        requestWithParams(context, "order", action, wichList, paramsList, isProgress, action, false,
                handler);
    }
	
	/**
	 * Takes the same parameters as requestCancelOrderList plus refundWay, which is appended last,
	 * and sends them under the "cancelOrder" action.
	 */
	public static void requestCancelOrder(Context context, String yuyueId,  String refundWay, int wichList,
            boolean isProgress, Handler handler) {
        String action = "cancelOrder";
        List<BasicNameValuePair> paramsList = new ArrayList<BasicNameValuePair>();
        paramsList.add(new BasicNameValuePair("cid", getCid(context)));
        paramsList.add(new BasicNameValuePair("token", getToken(context)));
        PreferencesHelper preferencesUtil = new PreferencesHelper(context);
        paramsList.add(new BasicNameValuePair("city_id", preferencesUtil.getValue("city_id")));
        paramsList.add(new BasicNameValuePair("f_id", preferencesUtil.getValueOrDefault("f_id", "")));
        paramsList.add(new BasicNameValuePair("yuyue_id", yuyueId));
        paramsList.add(new BasicNameValuePair("refundWay", refundWay));
        requestWithParams(context, "order", action, wichList, paramsList, isProgress, action, false,
        handler);
    }
	
	/**
	 * Sends "updJudgment" with the user id, doctor id, order number and detail text. Unlike the
	 * other requests in this class, it sends no city_id, always passes 0 as the int argument, and
	 * uses the preferences only for f_id.
	 */
	public static void requestUpdJudgment(Context context,String user_id,String doctor_id,String order_no,String detail,
			                              boolean isProgress, Handler handler) {
	    String action = "updJudgment";
	    List<BasicNameValuePair> paramsList = new ArrayList<BasicNameValuePair>();
	    paramsList.add(new BasicNameValuePair("cid", getCid(context)));
	    paramsList.add(new BasicNameValuePair("token", getToken(context)));
	    PreferencesHelper preferencesUtil = new PreferencesHelper(context);
	    paramsList.add(new BasicNameValuePair("user_id", user_id));
	    paramsList.add(new BasicNameValuePair("doctor_id", doctor_id));
	    paramsList.add(new BasicNameValuePair("f_id", preferencesUtil.getValueOrDefault("f_id", "")));
	    paramsList.add(new BasicNameValuePair("order_no",order_no));
	    paramsList.add(new BasicNameValuePair("detail", detail));	    
	    requestWithParams(context, "order", action, 0, paramsList, isProgress, action, false,
	    handler);
	}
	
	 /**
	  * Sends the "pay" action to the "order" module with the appointment id, typeId under the key
	  * "typeid_str" and the payment method. The int argument is fixed at 2.
	  */
	 public static void requestPay(Context context, String yuyueId, String typeId, String payMethod,
             boolean isProgress, Handler handler) {
		    String action = "pay";
	        List<BasicNameValuePair> paramsList = new ArrayList<BasicNameValuePair>();
	        paramsList.add(new BasicNameValuePair("cid", getCid(context)));
	        paramsList.add(new BasicNameValuePair("token", getToken(context)));
	        PreferencesHelper preferencesUtil = new PreferencesHelper(context);
	        paramsList.add(new BasicNameValuePair("city_id", preferencesUtil.getValue("city_id")));
	        paramsList.add(new BasicNameValuePair("f_id", preferencesUtil.getValueOrDefault("f_id", "")));
	        paramsList.add(new BasicNameValuePair("yuyue_id", yuyueId));
	        paramsList.add(new BasicNameValuePair("typeid_str", typeId));
	        paramsList.add(new BasicNameValuePair("pay_method", payMethod));
	        requestWithParams(context, "order", action, 2, paramsList, isProgress, action, false,
	                handler);
    }
	 
	 /**
	  * Requests "payList" from the "order" module for one appointment id, with 1 as the int
	  * argument.
	  */
	 public static void requestPayList(Context context, String yuyueId,
             boolean isProgress, Handler handler) {
		    String action = "payList";
	        List<BasicNameValuePair> paramsList = new ArrayList<BasicNameValuePair>();
	        paramsList.add(new BasicNameValuePair("cid", getCid(context)));
	        paramsList.add(new BasicNameValuePair("token", getToken(context)));
	        PreferencesHelper preferencesUtil = new PreferencesHelper(context);
	        paramsList.add(new BasicNameValuePair("city_id", preferencesUtil.getValue("city_id")));
	        paramsList.add(new BasicNameValuePair("f_id", preferencesUtil.getValueOrDefault("f_id", "")));
	        paramsList.add(new BasicNameValuePair("yuyue_id", yuyueId));
	        requestWithParams(context, "order", action, 1, paramsList, isProgress, action, false,
	                handler);
 }
	 
	 /**
	  * Applies the same decoding rules as parsePayment but yields an OrderSucces. A reply with
	  * status 2 and a data object is decoded; a reply with status -1 gives an empty OrderSucces.
	  */
	 public static OrderSucces parseOrderSucces(Context context, String result) {
	        OrderSucces hospitalInfo = new OrderSucces();
	        if (result != null && result.length() > 0) {
	            try {
	                JSONObject jo = new JSONObject(result);
	                int status = jo.getInt("status");
	                if (status > 0) {
	                    if (!jo.isNull("data")) {
	                        Gson gson = new GsonBuilder().create();
	                        hospitalInfo = gson.fromJson(jo.getString("data"),
	                                new TypeToken<OrderSucces>(){}.getType());
	                    }
	                }
	            } catch (JSONException e) {
	                e.printStackTrace();
	            }
	        }
	        if (hospitalInfo == null) {
	        	hospitalInfo = new OrderSucces();
	        }
	        return hospitalInfo;
	    }
	 
	 /**
	  * Builds exactly the same parameter list as requestPay, with the same action "pay" and int 2,
	  * but addresses it to the "insurance" module.
	  */
	 public static void requestInsurancePay(Context context, String yuyueId, String typeId, String payMethod,
             boolean isProgress, Handler handler) {
		    String action = "pay";
	        List<BasicNameValuePair> paramsList = new ArrayList<BasicNameValuePair>();
	        paramsList.add(new BasicNameValuePair("cid", getCid(context)));
	        paramsList.add(new BasicNameValuePair("token", getToken(context)));
	        PreferencesHelper preferencesUtil = new PreferencesHelper(context);
	        paramsList.add(new BasicNameValuePair("city_id", preferencesUtil.getValue("city_id")));
	        paramsList.add(new BasicNameValuePair("f_id", preferencesUtil.getValueOrDefault("f_id", "")));
	        paramsList.add(new BasicNameValuePair("yuyue_id", yuyueId));
	        paramsList.add(new BasicNameValuePair("typeid_str", typeId));
	        paramsList.add(new BasicNameValuePair("pay_method", payMethod));
	        requestWithParams(context, "insurance", action, 2, paramsList, isProgress, action, false,
	                handler);
 }
	 
	 /**
	  * Mirrors requestPayList, addressed to the "insurance" module instead of "order".
	  */
	 public static void requestInsurancePayList(Context context, String yuyueId,
             boolean isProgress, Handler handler) {
		    String action = "payList";
	        List<BasicNameValuePair> paramsList = new ArrayList<BasicNameValuePair>();
	        paramsList.add(new BasicNameValuePair("cid", getCid(context)));
	        paramsList.add(new BasicNameValuePair("token", getToken(context)));
	        PreferencesHelper preferencesUtil = new PreferencesHelper(context);
	        paramsList.add(new BasicNameValuePair("city_id", preferencesUtil.getValue("city_id")));
	        paramsList.add(new BasicNameValuePair("f_id", preferencesUtil.getValueOrDefault("f_id", "")));
	        paramsList.add(new BasicNameValuePair("yuyue_id", yuyueId));
	        requestWithParams(context, "insurance", action, 1, paramsList, isProgress, action, false,
	                handler);
  }
	 
	 /**
	  * Requests "orderSucces" from the "order" module. Its int argument 1 is the same value that
	  * requestPayList and requestInsurancePayList pass.
	  */
	 public static void requestOrderSucces(Context context, String yuyueId,
             boolean isProgress, Handler handler) {
		    String action = "orderSucces";
	        List<BasicNameValuePair> paramsList = new ArrayList<BasicNameValuePair>();
	        paramsList.add(new BasicNameValuePair("cid", getCid(context)));
	        paramsList.add(new BasicNameValuePair("token", getToken(context)));
	        PreferencesHelper preferencesUtil = new PreferencesHelper(context);
	        paramsList.add(new BasicNameValuePair("city_id", preferencesUtil.getValue("city_id")));
	        paramsList.add(new BasicNameValuePair("f_id", preferencesUtil.getValueOrDefault("f_id", "")));
	        paramsList.add(new BasicNameValuePair("yuyue_id", yuyueId));
	        requestWithParams(context, "order", action, 1, paramsList, isProgress, action, false,
	                handler);
}
}
