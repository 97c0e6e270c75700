/*
 * Submits an appointment booking and reads the server's answer. requestSubmit gathers the values
 * that go into the request into name-value pairs for the "sch"/"doSubmit" call: cid and token from
 * the inherited getCid and getToken, the stored city_id and f_id preferences, and the booking
 * fields. parseSubmitResult turns the JSON reply into one comma-joined string.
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

//提交预约请求
public class DoSubmitReq extends ConnectionUntil{
	
	//解析提交预约返回数据
	public static String parseSubmitResult(Context ct, String res) {
		// Returns null for null or empty input and for any JSONException, including a missing msg
		// or a missing order_id, phone or tips inside data. Returns "" when status is not
		// positive, after toasting msg, or when data is null.
		if (res != null && res.length() > 0) {
			try {
				JSONObject jo = new JSONObject(res);
				int status = jo.getInt("status");
				String msg = jo.getString("msg");
				String result = "";
				if(status>0){
					if (!jo.isNull("data")) {
						JSONObject jdata = jo.getJSONObject("data");
						// Example: data {"order_id":"A7","phone":"p","tips":"t"} gives "A7,p,t",
						// so callers always receive the three fields in this fixed order.
						result = jdata.getString("order_id")+","+jdata.getString("phone")+","+jdata.getString("tips");
					}
				}else{
					//显示错误信息
					Toast.makeText(ct, msg, Toast.LENGTH_LONG).show();
				}
				return result;
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return null;
	}
	
	//提交预约
	public static void requestSubmit(Context ct, String unit_id, 
			String sch_id, String detl_id, String again,
			String intent, String ill_name, String last_unit, String more, 
			String membCardId, String doctor_id, boolean showDialog,
			Handler mhandler) {
		List<BasicNameValuePair> nv = new ArrayList<BasicNameValuePair>();
		nv.add(new BasicNameValuePair("cid", getCid(ct)));
		nv.add(new BasicNameValuePair("token", getToken(ct)));
		PreferencesHelper prf = new PreferencesHelper(ct);
		nv.add(new BasicNameValuePair("city_id", prf.getValue("city_id")));
		// Unlike city_id, f_id is read with a default, so an unset f_id is sent as an empty
		// string.
		nv.add(new BasicNameValuePair("f_id", prf.getValueOrDefault("f_id","")));
		nv.add(new BasicNameValuePair("unit_id", unit_id));
		nv.add(new BasicNameValuePair("sch_id", sch_id));
		nv.add(new BasicNameValuePair("detl_id", detl_id));
		// The member card id is sent under the server's member_id name.
		nv.add(new BasicNameValuePair("member_id", membCardId));
		nv.add(new BasicNameValuePair("doctor_id", doctor_id));
		nv.add(new BasicNameValuePair("again", again));
		nv.add(new BasicNameValuePair("intent", intent));
		nv.add(new BasicNameValuePair("ill_name", ill_name));
		nv.add(new BasicNameValuePair("last_unit", last_unit));
		nv.add(new BasicNameValuePair("more", more));
		requestWithParams(ct, "sch", "doSubmit", 2, nv, showDialog, "doSubmit", false, mhandler);
	}
}
