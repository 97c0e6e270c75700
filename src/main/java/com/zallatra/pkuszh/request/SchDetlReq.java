/*
 * Requests schedule lists and single schedule details, and converts a schedule-list reply into
 * SchDetlItem objects. Both request methods put cid, token, the stored city_id and f_id and their
 * own ids into name-value pairs for the inherited requestWithParams, each with its own fixed int
 * argument: 7 for the list and 6 for the detail. parseSchDetlList converts each element of the
 * reply's "data" array with the inherited toObject. When status is not positive, it hands the
 * server's message to Until.showToast.
 */
package com.zallatra.pkuszh.request;

import android.content.Context;
import android.os.Handler;

import com.zallatra.pkuszh.entity.SchDetlItem;
import com.zallatra.pkuszh.network.ConnectionUntil;
import com.zallatra.pkuszh.util.PreferencesHelper;
import com.zallatra.pkuszh.util.Until;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SchDetlReq extends ConnectionUntil {
    
    /**
     * Returns a list that is empty for a null or empty result, a non-positive status, JSON null
     * data or unparsable text. Items keep array order, so a data array of three objects gives a
     * three-item list in the same order.
     */
    public static List<SchDetlItem> parseSchDetlList(Context context, String result) {
        List<SchDetlItem> schDetlItemList = new ArrayList<SchDetlItem>();
        if (result != null && result.length() > 0) {
            try {
                JSONObject jo = new JSONObject(result);
                int status = jo.getInt("status");
                // "msg" is read before status is checked; a response without "msg" gives an
                // empty msg.
                String msg = jo.optString("msg");
                if (status > 0) {
                    if (!jo.isNull("data")) {
                        // getJSONArray throws if "data" is an object or a string rather than an
                        // array, so such a reply yields an empty list.
                        JSONArray ja = jo.getJSONArray("data");
                        for (int i = 0; i < ja.length(); i++) {
                            // If element i is not a JSON object, getJSONObject throws and the
                            // catch keeps the items already added, so the returned list can be
                            // shorter than the array.
                            schDetlItemList.add((SchDetlItem)toObject(ja.getJSONObject(i), SchDetlItem.class));
                        }
                    }
                } else {
                    // Reached only for a status of zero or below; the empty list is still returned
                    // after the message is handed over.
                    Until.showToast(context, msg);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        if (schDetlItemList == null) {
            schDetlItemList = new ArrayList<SchDetlItem>();
        }
        return schDetlItemList;
    }
    
    /**
     * Sends the "getSchList" action to the "Sch" module with unitId, depId, docId and
     * fromCommunity, plus the stored city_id and f_id, using 7 as the int argument.
     */
    public static void requestSchList(Context context, String unitId, String depId, String docId, String fromCommunity,
                                      boolean isProgress, Handler handler) {
        String action = "getSchList";
        List<BasicNameValuePair> paramsList = new ArrayList<BasicNameValuePair>();
        paramsList.add(new BasicNameValuePair("cid", getCid(context)));
        paramsList.add(new BasicNameValuePair("token", getToken(context)));
        PreferencesHelper preferencesUtil = new PreferencesHelper(context);
        paramsList.add(new BasicNameValuePair("city_id", preferencesUtil.getValue("city_id")));
        paramsList.add(new BasicNameValuePair("unit_id", unitId));
        paramsList.add(new BasicNameValuePair("dep_id", depId));
        paramsList.add(new BasicNameValuePair("from_community", fromCommunity));
        paramsList.add(new BasicNameValuePair("doc_id", docId));
        paramsList.add(new BasicNameValuePair("f_id", preferencesUtil.getValueOrDefault("f_id", "")));
        requestWithParams(context, "Sch", action, 7, paramsList, isProgress, action, false,
                          handler);
    }
    
    /**
     * Asks the "sch" module for one schedule's detail ("getSchDetl") by unitId and schId, with 6
     * as the int argument.
     */
    public static void requestSchDetl(Context context, String unitId, String schId,
                                      boolean isProgress, Handler handler) {
        String action = "getSchDetl";
        List<BasicNameValuePair> paramsList = new ArrayList<BasicNameValuePair>();
        paramsList.add(new BasicNameValuePair("cid", getCid(context)));
        paramsList.add(new BasicNameValuePair("token", getToken(context)));
        PreferencesHelper preferencesUtil = new PreferencesHelper(context);
        paramsList.add(new BasicNameValuePair("city_id", preferencesUtil.getValue("city_id")));
        paramsList.add(new BasicNameValuePair("unit_id", unitId));
        paramsList.add(new BasicNameValuePair("sch_id", schId));
        // f_id is read with plain getValue here, not with the empty-string fallback of
        // getValueOrDefault that requestSchList uses.
        paramsList.add(new BasicNameValuePair("f_id", preferencesUtil.getValue("f_id")));        
        requestWithParams(context, "sch", action, 6, paramsList, isProgress, action, false,
                          handler);
    }
}
