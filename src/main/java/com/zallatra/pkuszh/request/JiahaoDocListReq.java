/*
 * Parses a doctor list reply into DoctorItem objects, needing a positive status and a "data" array
 * and otherwise returning an empty list.
 */
package com.zallatra.pkuszh.request;

import android.content.Context;

import com.zallatra.pkuszh.entity.DoctorItem;
import com.zallatra.pkuszh.network.ConnectionUntil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 加号请求
 */
public class JiahaoDocListReq extends ConnectionUntil {
    /**
     * The inherited toObject converts the elements in order. {"status":1,"data":[{}]} gives one
     * DoctorItem, and a null or empty string gives an empty list.
     */
    public static List<DoctorItem> parseDoctorList(Context context, String json) {
        List<DoctorItem> items = new ArrayList<DoctorItem>();
        if (null != json && json.length() > 0) {
            try {
                JSONObject jb = new JSONObject(json);
                int status = jb.getInt("status");
                if (status > 0) {
                    if (!jb.isNull("data")) {
                        JSONArray ja = jb.getJSONArray("data");
                        for (int i = 0; i < ja.length(); i++) {
                            items.add((DoctorItem) toObject(
                                    ja.getJSONObject(i), DoctorItem.class));
                        }
                    }
                }
            } catch (JSONException jne) {
                // malformed response: return what was parsed so far
            }
        }
        return null != items ? items : new ArrayList<DoctorItem>();
    }
}
