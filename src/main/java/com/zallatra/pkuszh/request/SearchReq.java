/*
 * Runs the global search. Four request methods send a search string and the caller's p and psize
 * strings to the "search" module under "findUdi", "findUnit", "findDoc" or "findIll", each with a
 * caller-chosen oper as the int argument. Four parse methods read the replies. parseSearchUdi
 * decodes the whole "data" object into a SearchUdi; the other three each decode the array under
 * data."list" into their item type. Each parser needs a positive "status" and falls back to an
 * empty SearchUdi or an empty list on a missing reply, non-positive status, absent data or a JSON
 * parse error.
 */
package com.zallatra.pkuszh.request;

import android.content.Context;
import android.os.Handler;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.zallatra.pkuszh.entity.DiseaseItem;
import com.zallatra.pkuszh.entity.DoctorItem;
import com.zallatra.pkuszh.entity.HospitalItem;
import com.zallatra.pkuszh.entity.SearchUdi;
import com.zallatra.pkuszh.network.ConnectionUntil;
import com.zallatra.pkuszh.util.PreferencesHelper;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class SearchReq extends ConnectionUntil {
    /** 查询全局综合搜索记录 **/
    public static SearchUdi parseSearchUdi(Context context, String result) {
        // item stays null unless Gson produces an object; the check at the end replaces null with
        // a new SearchUdi, so callers receive an object rather than null.
        SearchUdi item = null;
        if (result != null && result.length() > 0) {
            try {
                JSONObject jo = new JSONObject(result);
                int status = jo.getInt("status");
                if (status > 0) {
                    if (!jo.isNull("data")) {
                       Gson gson = new GsonBuilder().create();
                       // getJSONObject throws when "data" is an array or a string, and the catch
                       // turns that into the empty default. The object is serialized back to text
                       // with toString so that Gson can decode it.
                       item = gson.fromJson(jo.getJSONObject("data").toString(), SearchUdi.class);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        if (item == null) {
            item = new SearchUdi();
        }
        return item;
    }
    
    /**
     * Sends searchStr with p and psize exactly as given. f_id is read with plain getValue in all
     * four search requests, unlike the empty-string fallback used elsewhere in this package.
     */
    public static void requestFindUdi(Context context, String searchStr, String p, String psize,
                                      int oper, boolean isProgress, Handler handler) {
        String action = "findUdi";
        List<BasicNameValuePair> paramsList = new ArrayList<BasicNameValuePair>();
        paramsList.add(new BasicNameValuePair("cid", getCid(context)));
        paramsList.add(new BasicNameValuePair("token", getToken(context)));
        PreferencesHelper preferencesUtil = new PreferencesHelper(context);
        paramsList.add(new BasicNameValuePair("city_id", preferencesUtil.getValue("city_id")));
        paramsList.add(new BasicNameValuePair("f_id", preferencesUtil.getValue("f_id")));
        paramsList.add(new BasicNameValuePair("search_str", searchStr));
        paramsList.add(new BasicNameValuePair("p", p));
        paramsList.add(new BasicNameValuePair("psize", psize));
        requestWithParams(context, "search", action, oper, paramsList, isProgress, action, false,
                          handler);
    }
    
    
    /**
     * Returns hospitals decoded from data.list; for example,
     * {"status":1,"data":{"list":[{...},{...}]}} gives two HospitalItem objects. A data object
     * with no list, or with a JSON null list, gives an empty list.
     */
    public static List<HospitalItem> parseHospitalList(Context context, String result) {
        List<HospitalItem> hospitalItemList = new ArrayList<HospitalItem>();
        if (result != null && result.length() > 0) {
            try {
                JSONObject jo = new JSONObject(result);
                int status = jo.getInt("status");
                if (status > 0) {
                    if (!jo.isNull("data")) {
                        // data is read as text and parsed again into a JSONObject, so a data value
                        // that is not an object throws JSONException and leaves the list empty.
                        JSONObject jsonObject = new JSONObject(jo.getString("data"));
                        if (!jsonObject.isNull("list")) {
                            Gson gson = new GsonBuilder().create();
                            // Through the TypeToken, Gson decodes the whole array at once into a
                            // List<HospitalItem>, and addAll appends those elements to the list
                            // created at the top.
                            hospitalItemList.addAll(gson
                                    .fromJson(jsonObject.getString("list"),
                                              new TypeToken<List<HospitalItem>>() {
                                              }.getType())); 
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        if (hospitalItemList == null) {
            hospitalItemList = new ArrayList<HospitalItem>();
        }
        return hospitalItemList;
    }
    
    
    /**
     * Sends the same parameters as requestFindUdi, under the "findUnit" action.
     */
    public static void requestFindUnit(Context context, String searchStr, String p, String psize,
                                       int oper, boolean isProgress, Handler handler) {
        String action = "findUnit";
        List<BasicNameValuePair> paramsList = new ArrayList<BasicNameValuePair>();
        paramsList.add(new BasicNameValuePair("cid", getCid(context)));
        paramsList.add(new BasicNameValuePair("token", getToken(context)));
        PreferencesHelper preferencesUtil = new PreferencesHelper(context);
        paramsList.add(new BasicNameValuePair("city_id", preferencesUtil.getValue("city_id")));
        paramsList.add(new BasicNameValuePair("f_id", preferencesUtil.getValue("f_id")));
        paramsList.add(new BasicNameValuePair("search_str", searchStr));
        paramsList.add(new BasicNameValuePair("p", p));
        paramsList.add(new BasicNameValuePair("psize", psize));
        requestWithParams(context, "search", action, oper, paramsList, isProgress, action, false,
                          handler);
    }
    
    /**
     * Follows parseHospitalList step for step, decoding data.list into DoctorItem objects.
     */
    public static List<DoctorItem> parseDoctorList(Context context, String result) {
        List<DoctorItem> doctorItemList = new ArrayList<DoctorItem>();
        if (result != null && result.length() > 0) {
            try {
                JSONObject jo = new JSONObject(result);
                int status = jo.getInt("status");
                if (status > 0) {
                    if (!jo.isNull("data")) {
                        JSONObject jsonObject = new JSONObject(jo.getString("data"));
                        if (!jsonObject.isNull("list")) {
                            Gson gson = new GsonBuilder().create();
                            doctorItemList.addAll(gson
                                    .fromJson(jsonObject.getString("list"),
                                              new TypeToken<List<DoctorItem>>() {
                                              }.getType())); 
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        if (doctorItemList == null) {
            doctorItemList = new ArrayList<DoctorItem>();
        }
        return doctorItemList;
    }
    
    /**
     * Sends the same parameters as requestFindUdi, under the "findDoc" action.
     */
    public static void requestFindDoc(Context context, String searchStr, String p, String psize,
                                      int oper, boolean isProgress, Handler handler) {
        String action = "findDoc";
        List<BasicNameValuePair> paramsList = new ArrayList<BasicNameValuePair>();
        paramsList.add(new BasicNameValuePair("cid", getCid(context)));
        paramsList.add(new BasicNameValuePair("token", getToken(context)));
        PreferencesHelper preferencesUtil = new PreferencesHelper(context);
        paramsList.add(new BasicNameValuePair("city_id", preferencesUtil.getValue("city_id")));
        paramsList.add(new BasicNameValuePair("f_id", preferencesUtil.getValue("f_id")));
        paramsList.add(new BasicNameValuePair("search_str", searchStr));
        paramsList.add(new BasicNameValuePair("p", p));
        paramsList.add(new BasicNameValuePair("psize", psize));
        requestWithParams(context, "search", action, oper, paramsList, isProgress, action, false,
                          handler);
    }
    
    
    /**
     * Decodes data.list into DiseaseItem objects under the same rules as parseHospitalList,
     * including the empty-list fallbacks.
     */
    public static List<DiseaseItem> parseDiseaseList(Context context, String result) {
        List<DiseaseItem> diseaseItemList = new ArrayList<DiseaseItem>();
        if (result != null && result.length() > 0) {
            try {
                JSONObject jo = new JSONObject(result);
                int status = jo.getInt("status");
                if (status > 0) {
                    if (!jo.isNull("data")) {
                        JSONObject jsonObject = new JSONObject(jo.getString("data"));
                        if (!jsonObject.isNull("list")) {
                            Gson gson = new GsonBuilder().create();
                            diseaseItemList.addAll(gson
                                    .fromJson(jsonObject.getString("list"),
                                              new TypeToken<List<DiseaseItem>>() {
                                              }.getType())); 
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        if (diseaseItemList == null) {
            diseaseItemList = new ArrayList<DiseaseItem>();
        }
        return diseaseItemList;
    }
    
    /**
     * Unlike the other three search requests, this one sends no city_id; it sends only cid, token,
     * f_id, search_str, p and psize.
     */
    public static void requestFindIll(Context context, String searchStr, String p, String psize,
                                   int oper, boolean isProgress, Handler handler) {
        String action = "findIll";
        List<BasicNameValuePair> paramsList = new ArrayList<BasicNameValuePair>();
        paramsList.add(new BasicNameValuePair("cid", getCid(context)));
        paramsList.add(new BasicNameValuePair("token", getToken(context)));
        PreferencesHelper preferencesUtil = new PreferencesHelper(context);
        paramsList.add(new BasicNameValuePair("f_id", preferencesUtil.getValue("f_id")));
        paramsList.add(new BasicNameValuePair("search_str", searchStr));
        paramsList.add(new BasicNameValuePair("p", p));
        paramsList.add(new BasicNameValuePair("psize", psize));
        requestWithParams(context, "search", action, oper, paramsList, isProgress, action, false,
                          handler);
    }
}
