/*
 * Parses the medical-circle filter tags and hospital list, and requests both from the server.
 * parseLevels, parseClasses and parseNatures each read one array from the same tag object, under
 * u_level, u_class or u_nature, while parseHospitals expects the reply to be a bare array. Every
 * parser turns each element back into text and lets Gson map it to the entity. The two request
 * methods set module and action on this object and then call request on the object from
 * getInstance().
 */
package com.zallatra.pkuszh.request;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.zallatra.pkuszh.callback.LogicCallback;
import com.zallatra.pkuszh.entity.ClassItem;
import com.zallatra.pkuszh.entity.LevelItem;
import com.zallatra.pkuszh.entity.MedicalCircleHospitalItem;
import com.zallatra.pkuszh.entity.NatureItem;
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

/**
 * 医圈
 *
 */
public class MedicalCircleReq extends BaseRequest {
    /**
     * For example {"u_level":[{...},{...}]} gives two LevelItem entries; a missing u_level key or
     * bad text throws JSONException, which is caught, leaving the list with the entries added so
     * far.
     */
    public static List<LevelItem> parseLevels(String str) {
        List<LevelItem> list = new ArrayList();
        try {
            JSONArray array = new JSONObject(str).getJSONArray("u_level");
            Gson build = new GsonBuilder().create();
            for (int i = 0; i < array.length(); i++) {
                // Each element goes back to text with toString so Gson can map it to a LevelItem
                // on its own.
                list.add((LevelItem) build.fromJson(array.getJSONObject(i).toString(), LevelItem.class));
            }
            if (list == null) {
                list = new ArrayList();
            }
            return list;
        } catch (JSONException e) {
            e.printStackTrace();
            if (list == null) {
            	list = new ArrayList();
            }
            return list;
        }
    }

    public static List<ClassItem> parseClasses(String str) {
        List<ClassItem> list = new ArrayList();
        try {
            // Same steps as parseLevels, reading the u_class array into ClassItem objects.
            JSONArray array = new JSONObject(str).getJSONArray("u_class");
            Gson build = new GsonBuilder().create();
            for (int i = 0; i < array.length(); i++) {
                list.add((ClassItem) build.fromJson(array.getJSONObject(i).toString(), ClassItem.class));
            }
            if (list == null) {
            	list = new ArrayList();
            }
            return list;
        } catch (JSONException e) {
            e.printStackTrace();
            if (list == null) {
            	list = new ArrayList();
            }
            return list;
        }
    }

    public static List<NatureItem> parseNatures(String str) {
        List list = new ArrayList();
        try {
            // Same steps again for the u_nature array; the raw List is returned as
            // List<NatureItem>.
            JSONArray array = new JSONObject(str).getJSONArray("u_nature");
            Gson build = new GsonBuilder().create();
            for (int i = 0; i < array.length(); i++) {
                list.add((NatureItem) build.fromJson(array.getJSONObject(i).toString(), NatureItem.class));
            }
            if (list == null) {
            	list = new ArrayList();
            }
            return list;
        } catch (JSONException e) {
            e.printStackTrace();
            if (list == null) {
            	list = new ArrayList();
            }
            return list;
        }
    }

    public static List<MedicalCircleHospitalItem> parseHospitals(String str) {
        List list = new ArrayList();
        try {
            // The whole string must be a JSON array; an object at the top level throws
            // JSONException and returns an empty list.
            JSONArray array = new JSONArray(str);
            Gson build = new GsonBuilder().create();
            for (int i = 0; i < array.length(); i++) {
                list.add((MedicalCircleHospitalItem) build.fromJson(array.getJSONObject(i).toString(), MedicalCircleHospitalItem.class));
            }
            if (list == null) {
            	list = new ArrayList();
            }
            return list;
        } catch (JSONException e) {
            e.printStackTrace();
            if (list == null) {
            	list = new ArrayList();
            }
            return list;
        }
    }

	/**
	 * 医圈列表
	 *
	 */
    public void requestCircleUnitList(Context context, String level_id, String class_id, String u_nature, String longititude, String latitude, String page, String pagesize, boolean required, LogicCallback.Callback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("token", ConnectionUntil.getToken(context));
        params.put("city_id", new PreferencesHelper(context).getValue("city_id"));
        params.put("level_id", level_id);
        params.put("class_id", class_id);
        params.put("u_nature", u_nature);
        // The longititude parameter is sent under the key longitude.
        params.put("longitude", longititude);
        params.put("latitude", latitude);
        params.put("p", page);
        // page and pagesize are sent unchanged as strings under p and psize.
        params.put("psize", pagesize);
        module = "unit";
        action = "getCircleUnitList";
        // required fills the last argument, the slot where MainRequest passes its showLoading
        // flag.
        getInstance().request(context, module, action, params, null, callback, required);
    }

	/**
	 * 医圈--医圈筛选条件获取
	 *
	 */
    public void requestCircleUnitTag(Context context, boolean required, LogicCallback.Callback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("token", ConnectionUntil.getToken(context));
        params.put("city_id", new PreferencesHelper(context).getValue("city_id"));
        module = "unit";
        // Only the token and the stored city_id are sent, with no paging or location keys.
        action = "getCircleUnitTag";
        getInstance().request(context, module, action, params, null, callback, required);
    }
}
