/*
 * Requests expert community doctor lists and doctor titles, and parses the doctor list. The two
 * instance methods fill a string map with the token, the stored city_id and their own values, and
 * set the inherited module and action fields. They then pass these to getInstance().request
 * together with the callback. parseExpertCommunityDoctors is static and maps a "list" array to
 * items with Gson.
 */
package com.zallatra.pkuszh.request;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.zallatra.pkuszh.callback.LogicCallback;
import com.zallatra.pkuszh.entity.ExpertCommunityDoctorItem;
import com.zallatra.pkuszh.network.ConnectionUntil;
import com.zallatra.pkuszh.request.base.BaseRequest;
import com.zallatra.pkuszh.util.PreferencesHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ExpertCommunityReq extends BaseRequest {

    public ExpertCommunityReq() {
    }

    /**
     * 专家社区医生列表
     */
    public void requestExpertCommunity(Context context, String zcid, String fitterDate, String long_it, String lat_it,
                                       String p, String psize, boolean showLoading, LogicCallback.Callback callback) {
        // Unlike the ConnectionUntil-based requests, no cid is sent here; only the token is taken
        // from ConnectionUntil.
        Map<String, String> params = new HashMap<String, String>();
        params.put("token", ConnectionUntil.getToken(context));
        PreferencesHelper prf = new PreferencesHelper(context);
        params.put("city_id", prf.getValue("city_id"));
        params.put("zcid", zcid);
        params.put("filter_date", fitterDate);
        params.put("longitude", long_it);
        params.put("latitude", lat_it);
        params.put("p", p);
        params.put("psize", psize);
        // module and action are fields, not locals, so they must be set before the request call
        // that reads them, and each method overwrites both.
        module = "dep";
        action = "expertCommunity";
        getInstance().request(context, module, action, params, null, callback, showLoading);
    }
    /**
     * 专家社区-医生职称
     */
    public void requestDoctorZcname(Context context, boolean showLoading, LogicCallback.Callback callback) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("token", ConnectionUntil.getToken(context));
        PreferencesHelper prf = new PreferencesHelper(context);
        params.put("city_id", prf.getValue("city_id"));
        params.put("f_id", prf.getValue("f_id"));
        module = "dep";
        action = "doctorZcname";
        getInstance().request(context, module, action, params, null, callback, showLoading);
    }

    /**
     * 专家社区医生列表解析
     *
     */
    public static List<ExpertCommunityDoctorItem> parseExpertCommunityDoctors(String json) {
        // Expects "list" at the top level of json, with no status or data wrapper. A
        // JSONException, such as a missing list, returns the items read so far, possibly none. A
        // Gson parse error is not caught here and propagates to the caller.
        List<ExpertCommunityDoctorItem> items = new ArrayList<ExpertCommunityDoctorItem>();
        try {
            JSONObject jsonObject = new JSONObject(json);
            JSONArray jsonArray = jsonObject.getJSONArray("list");
            Gson gson = new GsonBuilder().create();
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject object = jsonArray.getJSONObject(i);
                ExpertCommunityDoctorItem item = gson.fromJson(object.toString(), ExpertCommunityDoctorItem.class);
                items.add(item);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return items == null ? new ArrayList<ExpertCommunityDoctorItem>() : items;
    }
}
