/*
 * Builds the fast-list request for the history screen and parses its JSON reply into
 * QuickAppointmentItem objects. requestHistory hands the parameters, handler and requestType to
 * ConnectionUntil.requestWithParams, so the reply reaches the caller's handler as a message. The
 * caller then passes that string to parseList.
 */
package com.zallatra.pkuszh.activity.appointment;

import android.content.Context;
import android.os.Handler;

import com.google.gson.GsonBuilder;
import com.zallatra.pkuszh.entity.QuickAppointmentItem;
import com.zallatra.pkuszh.network.ConnectionUntil;
import com.zallatra.pkuszh.util.PreferencesHelper;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HistoryAppointmentRequest extends ConnectionUntil {
	
	public static void requestHistory(Context context, boolean isLoading, Handler handler, int requestType) {
		List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
		params.add(new BasicNameValuePair("cid", getCid(context)));
		params.add(new BasicNameValuePair("token", getToken(context)));
		PreferencesHelper preferences = new PreferencesHelper(context);
		params.add(new BasicNameValuePair("city_id", preferences.getValue("city_id")));
		params.add(new BasicNameValuePair("f_id", preferences.getValueOrDefault("f_id", "")));
		// Only page 1, with a page size of 50, is requested; no later page is fetched here.
		params.add(new BasicNameValuePair("p", "1"));
		params.add(new BasicNameValuePair("psize", "50"));
		
		ConnectionUntil.requestWithParams(context, "order", "getFastList", requestType, params, isLoading, "getMarkList", false, handler);
	}
	
	/**
	 * Returns null for null or empty input and for malformed JSON. Returns an empty list when
	 * status is zero or less or data is null. Each array element is re-serialized to a string and
	 * turned into an item by Gson.
	 */
	public static List<QuickAppointmentItem> parseList(Context context, String data) {
		if (data != null && data.length() > 0) {
			try {
				List<QuickAppointmentItem> quickItems = new ArrayList<QuickAppointmentItem>();
				JSONObject responseObject = new JSONObject(data);
				if (responseObject.getInt("status") > 0) {
					if (!responseObject.isNull("data")) {
						JSONArray dataArray = responseObject.getJSONArray("data");
						for (int i = 0;i < dataArray.length();i ++) {
							JSONObject appointmentItemObject = dataArray.getJSONObject(i);
							quickItems.add(new GsonBuilder().create().fromJson(appointmentItemObject.toString(), QuickAppointmentItem.class));
						}
					}
				}
				return quickItems;
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return null;
	}
	
}
