/*
 * Groups the order-flow requests and their parsers: confirming a schedule or doctor slot, loading
 * a full profile, submitting an order in three variants, and asking for a pay link. Each request
 * method starts from cid, token, the stored city_id and f_id (blank when unset). It then forwards
 * to the inherited requestWithParams with caching off, passing either a fixed int or one given by
 * the caller. The parsers parseMembers, parseDoConfirm and parseFullProfile each check status and
 * data, and return an empty list or blank object rather than null on bad input.
 */
package com.zallatra.pkuszh.request;

import android.content.Context;
import android.os.Handler;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.zallatra.pkuszh.entity.DoConfirm;
import com.zallatra.pkuszh.entity.FullProfile;
import com.zallatra.pkuszh.entity.MemberItem;
import com.zallatra.pkuszh.network.ConnectionUntil;
import com.zallatra.pkuszh.util.PreferencesHelper;
import com.zallatra.pkuszh.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DoConfirmReq extends ConnectionUntil {
	/**
	 * This is the only submit variant that forwards the caller's int; the other two always pass 3.
	 * All three use module "order", action "doSubmit" and the key order_doSubmit.
	 */
	public static void requestSubmitOrder(Context context, String unit_id, String sch_id, String detl_id,
                                          String member_id, String health_card, String pay_method,String socialCard, String visit_statut, 
                                          int method, boolean hasProgressBar, Handler handler)
	{
		List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
		params.add(new BasicNameValuePair("cid", getCid(context)));
		params.add(new BasicNameValuePair("token", getToken(context)));
		PreferencesHelper pHelper = new PreferencesHelper(context);
		params.add(new BasicNameValuePair("city_id", pHelper.getValue("city_id")));
		params.add(new BasicNameValuePair("f_id", pHelper.getValueOrDefault("f_id", "")));
		params.add(new BasicNameValuePair("unit_id", unit_id));
		params.add(new BasicNameValuePair("sch_id", sch_id));
		params.add(new BasicNameValuePair("detl_id", detl_id));
		params.add(new BasicNameValuePair("member_id", member_id));
		params.add(new BasicNameValuePair("health_card", health_card));
		params.add(new BasicNameValuePair("pay_method", pay_method));
		params.add(new BasicNameValuePair("socialCard", socialCard));
		// The visit_statut argument is sent under the key visit_status. socialCard is sent under
		// its own name, and the other submit variants do not send that pair.
		params.add(new BasicNameValuePair("visit_status", visit_statut));
		
		requestWithParams(context, "order", "doSubmit", method, params, hasProgressBar,
                "order_doSubmit", false, handler);  
	}
	
	/**
	 * Sends patient and insurance fields in addition to the common order fields. patient_id, the
	 * flag arguments, opspseqNo and userylz are passed through as given strings.
	 */
	public static void requestSubmitMedicalOrder(Context context, String unit_id, String sch_id, String detl_id,
            String member_id, String health_card, String pay_method, String ncode, String ncodeFlag,
            String patientTypeID, String registerFlag_id, String patient_id, String mt_flag, String gy_flag,
            String opspseqNo, String userylz, boolean hasProgressBar, Handler handler)
	{
		List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
		params.add(new BasicNameValuePair("cid", getCid(context)));
		params.add(new BasicNameValuePair("token", getToken(context)));
		PreferencesHelper pHelper = new PreferencesHelper(context);
		params.add(new BasicNameValuePair("city_id", pHelper.getValue("city_id")));
		params.add(new BasicNameValuePair("f_id", pHelper.getValueOrDefault("f_id", "")));
		params.add(new BasicNameValuePair("unit_id", unit_id));
		params.add(new BasicNameValuePair("sch_id", sch_id));
		params.add(new BasicNameValuePair("detl_id", detl_id));
		params.add(new BasicNameValuePair("member_id", member_id));
		params.add(new BasicNameValuePair("health_card", health_card));
		params.add(new BasicNameValuePair("pay_method", pay_method));
		params.add(new BasicNameValuePair("patientTypeID", patientTypeID));
		params.add(new BasicNameValuePair("registerFlag_id", registerFlag_id));
		params.add(new BasicNameValuePair("patient_id", patient_id));
		params.add(new BasicNameValuePair("mt_flag", mt_flag));
		params.add(new BasicNameValuePair("gy_flag", gy_flag));
		params.add(new BasicNameValuePair("opspseqNo", opspseqNo));
		params.add(new BasicNameValuePair("userylz", userylz));
		// ncode is added only when ncodeFlag is exactly "0"; a null, empty or any other flag
		// leaves the pair out. For example, flag "0" with ncode "1234" adds ncode=1234, while flag
		// "1" sends no ncode at all.
		if(!StringUtils.isEmptyOrNull(ncodeFlag) && ncodeFlag.equals("0"))
		{
			params.add(new BasicNameValuePair("ncode", ncode));
		}
		
		requestWithParams(context, "order", "doSubmit", 3, params, hasProgressBar,
                "order_doSubmit", false, handler);  
	}
	
	/**
	 * Sends the same common order fields as the other submit variants, plus cardPassword, and
	 * follows the same ncode rule as requestSubmitMedicalOrder.
	 */
	public static void requestSubmitOrderWithPassword(Context context, String unit_id, String sch_id, String detl_id,
                                          String member_id, String health_card, String pay_method, String ncode,
                                          String ncodeFlag, String cardPassword,
                                          boolean hasProgressBar, Handler handler)
	{
		List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
		params.add(new BasicNameValuePair("cid", getCid(context)));
		params.add(new BasicNameValuePair("token", getToken(context)));
		PreferencesHelper pHelper = new PreferencesHelper(context);
		params.add(new BasicNameValuePair("city_id", pHelper.getValue("city_id")));
		params.add(new BasicNameValuePair("f_id", pHelper.getValueOrDefault("f_id", "")));
		params.add(new BasicNameValuePair("unit_id", unit_id));
		params.add(new BasicNameValuePair("sch_id", sch_id));
		params.add(new BasicNameValuePair("detl_id", detl_id));
		params.add(new BasicNameValuePair("member_id", member_id));
		params.add(new BasicNameValuePair("health_card", health_card));
		params.add(new BasicNameValuePair("pay_method", pay_method));
		params.add(new BasicNameValuePair("cardPassword", cardPassword));
		if(!StringUtils.isEmptyOrNull(ncodeFlag) && ncodeFlag.equals("0"))
		{
			params.add(new BasicNameValuePair("ncode", ncode));
		}
		
		requestWithParams(context, "order", "doSubmit", 3, params, hasProgressBar,
                "order_doSubmit", false, handler);
	}
	
	 /**
	  * Reads the member array nested at data.member, not data itself. A status of zero or less or
	  * a null data gives an empty list. A data object without member throws and is caught, which
	  * also gives an empty list, while an error on a later element keeps the members already
	  * added.
	  */
	 public static List<MemberItem> parseMembers(Context context, String jsonData)
	    {
	        List<MemberItem> member = new ArrayList<MemberItem>();
	        if(jsonData!=null && jsonData.length()>0){
	            try {
	                JSONObject jsonObj = new JSONObject(jsonData);
	                int status = jsonObj.getInt("status");
	                if(status > 0)
	                {
	                	if(!jsonObj.isNull("data"))
	                	{
	                		JSONObject data = jsonObj.getJSONObject("data");
	                		JSONArray jsonMember = data.getJSONArray("member");
	                		for(int i = 0; i < jsonMember.length(); ++i)
	                		{
	                			MemberItem memberItem = (MemberItem) toObject(jsonMember.getJSONObject(i), MemberItem.class);
	                			member.add(memberItem);
	                		}
	                	}
	                }
	            } catch (JSONException e) {
	                e.printStackTrace();
	            }
	        }
	        return member;
	    }
	
	/**
	 * Sends unit_id, sch_id and detl_id under "order"/"doConfirm" with the int 1.
	 */
	public static void requestConfirmOrder(Context context, String unit_id, String sch_id,
			String detl_id, boolean hasProgressBar, Handler handler){
		List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
        params.add(new BasicNameValuePair("cid", getCid(context)));
        params.add(new BasicNameValuePair("token", getToken(context)));
        PreferencesHelper pHelper = new PreferencesHelper(context);
		params.add(new BasicNameValuePair("city_id", pHelper.getValue("city_id")));
		params.add(new BasicNameValuePair("f_id", pHelper.getValueOrDefault("f_id", "")));
        params.add(new BasicNameValuePair("unit_id", unit_id));
	    params.add(new BasicNameValuePair("sch_id", sch_id));
	    params.add(new BasicNameValuePair("detl_id", detl_id));
	        
	    requestWithParams(context, "order", "doConfirm", 1, params, hasProgressBar,
	                "doConfirm", false, handler);  
	}
	
	/**
	 * doConfirm is reset to a blank object on empty input, on JSONException and when toObject
	 * returns null. With a status of zero or less or a null data, the blank object created at the
	 * start is returned.
	 */
	public static DoConfirm parseDoConfirm(Context context, String jsonData)
	 {
		 DoConfirm doConfirm = new DoConfirm();
	     if(jsonData != null && jsonData.length() > 0)
	     {
	         try {
	         	JSONObject jsonObj = new JSONObject(jsonData);
	             int status = jsonObj.getInt("status");
	             
	             if(status > 0 && !jsonObj.isNull("data"))
	             {
	                 JSONObject data = jsonObj.getJSONObject("data");
	                 
	                 // toObject is the same inherited mapper the list parsers use; its result is
	                 // cast to DoConfirm and may be null, which the next check handles.
	                 doConfirm = (DoConfirm) toObject(data, DoConfirm.class);

	                 if(doConfirm == null)
	                 {
	                	 doConfirm = new DoConfirm();
	                 }
	             }
	         } catch (JSONException e) {
	             e.printStackTrace();
	             doConfirm = new DoConfirm();
	         }
	     }else{
	    	 doConfirm = new DoConfirm();
	     }
	     return doConfirm;
	 }
	/**
	 * hosp_id goes out under the key unit_id, and the int passed on is 2.
	 */
	public static void requestFullProfile(Context context, String hosp_id, String member_id, 
			boolean hasProgressBar, Handler handler){
		List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
        params.add(new BasicNameValuePair("cid", getCid(context)));
        params.add(new BasicNameValuePair("token", getToken(context)));
        PreferencesHelper pHelper = new PreferencesHelper(context);
		params.add(new BasicNameValuePair("city_id", pHelper.getValue("city_id")));
		params.add(new BasicNameValuePair("f_id", pHelper.getValueOrDefault("f_id", "")));
		params.add(new BasicNameValuePair("unit_id", hosp_id));
		params.add(new BasicNameValuePair("member_id", member_id));
	        
	    requestWithParams(context, "order", "fullProfile", 2, params, hasProgressBar,
	                "fullProfile", false, handler);  
	}
	/**
	 * Gson fills FullProfile from data serialized back to a string. The null check runs on every
	 * path inside try, so a null Gson result becomes a blank profile, and a status of zero or less
	 * keeps the initial blank one.
	 */
	public static FullProfile parseFullProfile(Context context, String jsonData)
	 {
		 FullProfile fullProfile = new FullProfile();
	     if(jsonData != null && jsonData.length() > 0)
	     {
	         try {
	         	JSONObject jsonObj = new JSONObject(jsonData);
	             int status = jsonObj.getInt("status");
	             if(status > 0 && !jsonObj.isNull("data"))
	             {
	                 JSONObject data = jsonObj.getJSONObject("data");
	                 Gson gson = new GsonBuilder().create();
	                 fullProfile = gson.fromJson(data.toString(), FullProfile.class);
	             }
	             if(fullProfile == null)
	             {
	                 fullProfile = new FullProfile();
	             }
	         } catch (JSONException e) {
	             e.printStackTrace();
	             fullProfile = new FullProfile();
	         }
	     }else{
	    	 fullProfile = new FullProfile();
	     }
	     return fullProfile;
	 }
	/**
	 * Uses module sch instead of order but the same action and key doConfirm as
	 * requestConfirmOrder, with doctor_id in place of sch_id.
	 */
	public static void requestDoctorConfirm(Context context, String unit_id, String doctor_id,
        String detl_id, boolean hasProgressBar, Handler handler){
        List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
        params.add(new BasicNameValuePair("cid", getCid(context)));
        params.add(new BasicNameValuePair("token", getToken(context)));
        PreferencesHelper pHelper = new PreferencesHelper(context);
        params.add(new BasicNameValuePair("city_id", pHelper.getValue("city_id")));
		params.add(new BasicNameValuePair("f_id", pHelper.getValueOrDefault("f_id", "")));
        params.add(new BasicNameValuePair("unit_id", unit_id));
        params.add(new BasicNameValuePair("doctor_id", doctor_id));
        params.add(new BasicNameValuePair("detl_id", detl_id));
        
        requestWithParams(context, "sch", "doConfirm", 1, params, hasProgressBar,
                "doConfirm", false, handler);  
    }
	/**
	 * amount and payMethod are forwarded unchanged as the caller's strings under
	 * "user"/"getPayLink"; no parser for this reply exists in this class.
	 */
	public static void requestPayLink(Context context, String amount, String payMethod, 
			boolean hasProgressBar, Handler handler){
		List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
        params.add(new BasicNameValuePair("cid", getCid(context)));
        params.add(new BasicNameValuePair("token", getToken(context)));
        PreferencesHelper pHelper = new PreferencesHelper(context);
        params.add(new BasicNameValuePair("city_id", pHelper.getValue("city_id")));
		params.add(new BasicNameValuePair("f_id", pHelper.getValueOrDefault("f_id", "")));
        params.add(new BasicNameValuePair("amount", amount));
        params.add(new BasicNameValuePair("pay_method", payMethod));
        requestWithParams(context, "user", "getPayLink", 1, params, hasProgressBar,
                "getPayLink", false, handler); 
	}
}
