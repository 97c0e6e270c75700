/*
 * Builds parameter lists for the server's "unit" endpoints and turns their JSON replies into
 * entity lists. Every request method starts with cid and token from the inherited getters. It then
 * adds a city_id, taken either from its argument or from the "city_id" value saved in
 * PreferencesHelper, appends its own fields and hands everything to the inherited
 * requestWithParams with the caller's Handler. The parse methods share one envelope check: a
 * positive integer "status" and a non-null "data" member, and anything else gives an empty list.
 * All members are static and the class holds no fields, so no state is carried between calls.
 */
package com.zallatra.pkuszh.request;

import android.content.Context;
import android.os.Handler;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.zallatra.pkuszh.entity.AreaItem;
import com.zallatra.pkuszh.entity.BranchItem;
import com.zallatra.pkuszh.entity.ClassItem;
import com.zallatra.pkuszh.entity.HospitalItem;
import com.zallatra.pkuszh.entity.LevelItem;
import com.zallatra.pkuszh.entity.NatureItem;
import com.zallatra.pkuszh.network.ConnectionUntil;
import com.zallatra.pkuszh.util.PreferencesHelper;
import com.zallatra.pkuszh.util.Until;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HospitalReq extends ConnectionUntil {

    /**
     * Reads a reply shaped {"status":n,"data":[...]}. For example, {"status":1,"data":[{},{}]}
     * gives two HospitalItem objects in array order, while {"status":0} or a null or empty string
     * gives an empty list.
     */
    public static List<HospitalItem> parseHospitalList(Context context, String json) {
        List<HospitalItem> items = new ArrayList<HospitalItem>();
        if (null != json && json.length() > 0) {
            try {
                JSONObject jb = new JSONObject(json);
                // getInt throws JSONException when "status" is missing or not numeric, and the
                // catch below then returns the still-empty list.
                int status = jb.getInt("status");
                if(status > 0) {
                    // isNull is true both for a missing "data" key and for an explicit JSON null,
                    // so either case returns an empty list instead of throwing.
                    if (!jb.isNull("data")) {
                        JSONArray ja = jb.getJSONArray("data");
                        for (int i = 0; i < ja.length(); i++) {
                            // The inherited toObject converts each array element separately, and
                            // the result is cast to HospitalItem, so the cast depends on toObject
                            // returning an instance of the class it is given.
                            items.add((HospitalItem)toObject(
                                    ja.getJSONObject(i), HospitalItem.class));
                        }
                    }
                }
            } catch (JSONException jne) {
                // A JSONException part-way through the loop, such as a non-object element, keeps
                // the items already added, so callers can receive a partial list rather than an
                // empty one.
                jne.printStackTrace();
            }
        }
        return items;
    }

    /**
     * Like parseHospitalList, but the array sits two levels down under a caller-chosen name. With
     * key "a", the reply {"status":1,"data":{"list":{"a":[{}]}}} gives one item.
     */
    public static List<HospitalItem> parseHospitalListByKey(Context context, String json, String key) {
        List<HospitalItem> items = new ArrayList<HospitalItem>();
        if (null != json && json.length() > 0) {
            try {
                JSONObject jb = new JSONObject(json);
                int status = jb.getInt("status");
                if(status > 0) {
                    if (!jb.isNull("data")) {
                        // If "data" is not an object, or "list" or the key is missing,
                        // getJSONObject or getJSONArray throws JSONException and the empty list is
                        // returned.
                        JSONObject list = jb.getJSONObject("data").
                                getJSONObject("list");
                        JSONArray ja = list.getJSONArray(key);
                        for (int i = 0; i < ja.length(); i++) {
                            items.add((HospitalItem)toObject(
                                    ja.getJSONObject(i), HospitalItem.class));
                        }
                    }
                }
            } catch (JSONException jne) {
                jne.printStackTrace();
            }
        }
        return items;
    }

    /**
     * Asks the "unit" module's getAllUnitList action for the city given by the city_id argument
     * rather than the saved one.
     */
    public static void requestAllUnitList(Context context, String city_id,
                                          boolean show, Handler handler) {
        List<BasicNameValuePair> pairs = new ArrayList<BasicNameValuePair>();
        pairs.add(new BasicNameValuePair("cid", getCid(context)));
        pairs.add(new BasicNameValuePair("token", getToken(context)));
        PreferencesHelper sp = new PreferencesHelper(context);
        pairs.add(new BasicNameValuePair("city_id", city_id));
        // The arguments after the action are passed through as they stand: 1, the show flag, the
        // tag "getAllUnitList", false and the Handler. requestAllUnitsPage2 sends the same action
        // with 2 and true.
        requestWithParams(context, "unit", "getAllUnitList",
                1, pairs, show, "getAllUnitList",
                false, handler);
    }

    /**
     * Same request as requestAllUnitList, except that city_id is read from the saved "city_id"
     * preference at call time.
     */
    public static void requestAllUnits(Context context, boolean show,
                                       Handler handler) {
        List<BasicNameValuePair> pairs = new ArrayList<BasicNameValuePair>();
        pairs.add(new BasicNameValuePair("cid", getCid(context)));
        pairs.add(new BasicNameValuePair("token", getToken(context)));
        PreferencesHelper sp = new PreferencesHelper(context);
        pairs.add(new BasicNameValuePair("city_id",
                sp.getValue("city_id")));
        requestWithParams(context, "unit", "getAllUnitList",
                1, pairs, show, "getAllUnitList",
                false, handler);
    }

    /**
     * Differs from requestAllUnits only in the 2 and true passed to requestWithParams. No page
     * number is added to the pairs, so the request fields are identical.
     */
    public static void requestAllUnitsPage2(Context context, boolean show,
                                            Handler handler) {
        List<BasicNameValuePair> pairs = new ArrayList<BasicNameValuePair>();
        pairs.add(new BasicNameValuePair("cid", getCid(context)));
        pairs.add(new BasicNameValuePair("token", getToken(context)));
        PreferencesHelper sp = new PreferencesHelper(context);
        pairs.add(new BasicNameValuePair("city_id",
                sp.getValue("city_id")));
        requestWithParams(context, "unit", "getAllUnitList",
                2, pairs, show, "getAllUnitList",
                true, handler);
    }

    /**
     * Requests the getUnitList action for the saved city, with the same fixed arguments 1 and
     * false as requestAllUnits.
     */
    public static void requestUnitList(Context context, boolean show,
                                       Handler handler) {
        List<BasicNameValuePair> pairs = new ArrayList<BasicNameValuePair>();
        pairs.add(new BasicNameValuePair("cid", getCid(context)));
        pairs.add(new BasicNameValuePair("token", getToken(context)));
        PreferencesHelper sp = new PreferencesHelper(context);
        pairs.add(new BasicNameValuePair("city_id",
                sp.getValue("city_id")));
        requestWithParams(context, "unit", "getUnitList",
                1, pairs, show, "getUnitList",
                false, handler);
    }

    /**
     * Same getUnitList request as requestUnitList, but the city comes from the argument and no
     * preference is read.
     */
    public static void requestUnitListByCity(Context context, String city_id,
                                             boolean show, Handler handler) {
        List<BasicNameValuePair> pairs = new ArrayList<BasicNameValuePair>();
        pairs.add(new BasicNameValuePair("cid", getCid(context)));
        pairs.add(new BasicNameValuePair("token", getToken(context)));
        pairs.add(new BasicNameValuePair("city_id", city_id));
        requestWithParams(context, "unit", "getUnitList",
                1, pairs, show, "getUnitList",
                false, handler);
    }

    /**
     * Filters getUnitList_IV_I by service for the given city and fixes paging at page 1 with a
     * page size of 1000, so one call asks for at most the first 1000 matches.
     */
    public static void requestUnitListByService(Context context, String city_id,
                                                boolean show, Handler handler,
                                                String service) {
        List<BasicNameValuePair> pairs = new ArrayList<BasicNameValuePair>();
        pairs.add(new BasicNameValuePair("cid", getCid(context)));
        pairs.add(new BasicNameValuePair("token", getToken(context)));
        pairs.add(new BasicNameValuePair("city_id", city_id));
        pairs.add(new BasicNameValuePair("service", service));
        pairs.add(new BasicNameValuePair("p", "1"));
        pairs.add(new BasicNameValuePair("psize", "1000"));
        // The action is getUnitList_IV_I, but the tag is "getUnitList", the same tag the plain
        // list requests use, and the number argument is 4.
        requestWithParams(context, "unit", "getUnitList_IV_I",
                4, pairs, show, "getUnitList",
                false, handler);
    }

    /**
     * Page-two counterpart of requestUnitList: it sends the same fields, with 2 and true passed
     * instead of 1 and false.
     */
    public static void requestUnitListPage2(Context context, boolean show,
                                            Handler handler) {
        List<BasicNameValuePair> pairs = new ArrayList<BasicNameValuePair>();
        pairs.add(new BasicNameValuePair("cid", getCid(context)));
        pairs.add(new BasicNameValuePair("token", getToken(context)));
        PreferencesHelper sp = new PreferencesHelper(context);
        pairs.add(new BasicNameValuePair("city_id",
                sp.getValue("city_id")));
        requestWithParams(context, "unit", "getUnitList",
                2, pairs, show, "getUnitList",
                true, handler);
    }

    /**
     * Same envelope check as parseHospitalList, but the whole "data" array goes to Gson in one
     * call instead of being converted element by element.
     */
    public static List<HospitalItem> parseHospitalListGson(Context context,
                                                           String json) {
        List<HospitalItem> items = new ArrayList<HospitalItem>();
        if (null != json && json.length() > 0) {
            try {
                JSONObject jb = new JSONObject(json);
                int status = jb.getInt("status");
                if (status > 0) {
                    if (!jb.isNull("data")) {
                        Gson gson = new GsonBuilder().create();
                        // getString returns the array's JSON text, which Gson parses again. The
                        // anonymous TypeToken subclass carries the generic List<HospitalItem>
                        // type, so Gson builds HospitalItem objects rather than generic maps.
                        List<HospitalItem> info = gson.fromJson(
                                jb.getString("data"),
                                new TypeToken<List<HospitalItem>>() {
                                }.getType());
                        items.addAll(info);
                        // Success returns from inside the try. The return below covers empty
                        // input, a non-positive status, null data and a caught JSONException, all
                        // with an empty list.
                        return (null != items) ? items :
                                new ArrayList<HospitalItem>();
                    }
                }
            } catch (JSONException jne) {
                jne.printStackTrace();
            }
        }
        return (null != items) ? items : new ArrayList<HospitalItem>();
    }

    /**
     * Like parseHospitalList, but when status is zero or negative, the server's "msg" is passed to
     * Until.showToast.
     */
    public static List<HospitalItem> parseHospitalListWithMessage(Context context, String json) {
        List<HospitalItem> items = new ArrayList<HospitalItem>();
        if (null != json && json.length() > 0) {
            try {
                JSONObject jb = new JSONObject(json);
                int status = jb.getInt("status");
                // "msg" is read before the status check. A response without it gives an
                // empty msg.
                String msg = jb.optString("msg");
                if(status > 0) {
                    if (!jb.isNull("data")) {
                        JSONArray ja = jb.getJSONArray("data");
                        for (int i = 0; i < ja.length(); i++) {
                            items.add((HospitalItem)toObject(
                                    ja.getJSONObject(i), HospitalItem.class));
                        }
                    }
                } else {
                    // The toast fires only for a parsed non-positive status. Empty input, a
                    // JSONException, or a positive status with null data all return an empty list
                    // without any message.
                    Until.showToast(context, msg);
                }
            } catch (JSONException jne) {
                jne.printStackTrace();
            }
        }
        return null == items ? new ArrayList<HospitalItem>() : items;
    }

    /**
     * Keyword search on getUnitList_I for the saved city. page and limit are sent as the p and
     * psize strings exactly as given, and showData becomes the number argument of
     * requestWithParams.
     */
    public static void searchUnits(Context context,  String key,
                                   String x, String y,
                                   String page, String limit,
                                   int showData,
                                   boolean show, Handler handler) {
        List<BasicNameValuePair> pairs = new ArrayList<BasicNameValuePair>();
        pairs.add(new BasicNameValuePair("cid", getCid(context)));
        pairs.add(new BasicNameValuePair("token", getToken(context)));
        PreferencesHelper sp = new PreferencesHelper(context);
        pairs.add(new BasicNameValuePair("city_id",
                sp.getValue("city_id")));
        pairs.add(new BasicNameValuePair("search_keyword", key));
        // x is sent as longitude and y as latitude, so callers must pass them in that order.
        pairs.add(new BasicNameValuePair("longitude", x));
        pairs.add(new BasicNameValuePair("latitude", y));
        pairs.add(new BasicNameValuePair("p", page));
        pairs.add(new BasicNameValuePair("psize", limit));
        requestWithParams(context, "unit",
                "getUnitList_I", showData, pairs, show,
                "getUnitList_I", false, handler);
    }

    /**
     * Uses the same getUnitList_I action and tag as searchUnits, but sends area, level, class and
     * nature filters in place of a search keyword. Coordinates and paging are mapped the same way,
     * with x as longitude and y as latitude.
     */
    public static void requestUnitListByFilters(Context context, String area_id, String level_id,
                                                String class_id, String u_nature, String x, String y,
                                                String page, String limit,
                                                int showData,
                                                boolean show, Handler handler) {
        List<BasicNameValuePair> pairs = new ArrayList<BasicNameValuePair>();
        pairs.add(new BasicNameValuePair("cid", getCid(context)));
        pairs.add(new BasicNameValuePair("token", getToken(context)));
        PreferencesHelper sp = new PreferencesHelper(context);
        pairs.add(new BasicNameValuePair("city_id",
                sp.getValue("city_id")));
        pairs.add(new BasicNameValuePair("area_id", area_id));
        pairs.add(new BasicNameValuePair("level_id", level_id));
        pairs.add(new BasicNameValuePair("class_id", class_id));
        pairs.add(new BasicNameValuePair("u_nature", u_nature));
        pairs.add(new BasicNameValuePair("longitude", x));
        pairs.add(new BasicNameValuePair("latitude", y));
        pairs.add(new BasicNameValuePair("p", page));
        pairs.add(new BasicNameValuePair("psize", limit));
        requestWithParams(context, "unit",
                "getUnitList_I", showData, pairs, show,
                "getUnitList_I", false, handler);
    }

    /**
     * Paged request for getJoinInUnitList in the saved city. page and limit are passed through as
     * strings, and showData is the number argument.
     */
    public static void requestJoinInUnitList(Context context, String page, String limit,
                                       int showData, boolean show,
                                       Handler handler) {
        List<BasicNameValuePair> pairs = new ArrayList<BasicNameValuePair>();
        pairs.add(new BasicNameValuePair("cid", getCid(context)));
        pairs.add(new BasicNameValuePair("token", getToken(context)));
        PreferencesHelper sp = new PreferencesHelper(context);
        pairs.add(new BasicNameValuePair("city_id",
                sp.getValue("city_id")));
        pairs.add(new BasicNameValuePair("p", page));
        pairs.add(new BasicNameValuePair("psize", limit));
        requestWithParams(context, "unit", "getJoinInUnitList",
                showData, pairs, show, "getJoinInUnitList",
                false, handler);
    }

    /**
     * Requests getUnitGroupList for one unit, sending its unit_id along with the saved city.
     */
    public static void requestUnitGroupList(Context context, String unit_id, int showData, boolean show,
                                            Handler handler) {
        List<BasicNameValuePair> pairs = new ArrayList<BasicNameValuePair>();
        pairs.add(new BasicNameValuePair("cid", getCid(context)));
        pairs.add(new BasicNameValuePair("token", getToken(context)));
        PreferencesHelper sp = new PreferencesHelper(context);
        pairs.add(new BasicNameValuePair("city_id",
                sp.getValue("city_id")));
        pairs.add(new BasicNameValuePair("unit_id", unit_id));
        requestWithParams(context, "unit", "getUnitGroupList",
                showData, pairs, show, "getUnitGroupList",
                false, handler);
    }

    /**
     * Requests getUnitTag for the saved city, sending only cid, token and city_id.
     */
    public static void requestUnitTag(Context context, int showData, boolean show,
                                      Handler handler) {
        List<BasicNameValuePair> pairs = new ArrayList<BasicNameValuePair>();
        pairs.add(new BasicNameValuePair("cid", getCid(context)));
        pairs.add(new BasicNameValuePair("token", getToken(context)));
        PreferencesHelper sp = new PreferencesHelper(context);
        pairs.add(new BasicNameValuePair("city_id",
                sp.getValue("city_id")));
        requestWithParams(context, "unit", "getUnitTag",
                showData, pairs, show, "getUnitTag",
                false, handler);
    }

    /**
     * Sends unit_id and the saved city to the checkUnitBranch action, with showData as the number
     * argument and false as the trailing flag.
     */
    public static void requestUnitBranchCheck(Context context, String unit_id, int showData, boolean show,
                                              Handler handler) {
        List<BasicNameValuePair> pairs = new ArrayList<BasicNameValuePair>();
        pairs.add(new BasicNameValuePair("cid", getCid(context)));
        pairs.add(new BasicNameValuePair("token", getToken(context)));
        PreferencesHelper sp = new PreferencesHelper(context);
        pairs.add(new BasicNameValuePair("city_id",
                sp.getValue("city_id")));
        pairs.add(new BasicNameValuePair("unit_id", unit_id));
        requestWithParams(context, "unit", "checkUnitBranch",
                showData, pairs, show, "checkUnitBranch",
                false, handler);
    }

    /**
     * Uses the same envelope and element-by-element conversion as parseHospitalList, producing
     * BranchItem objects from a top-level "data" array.
     */
    public static List<BranchItem> parseBranchList(Context context, String json) {
        List<BranchItem> items = new ArrayList<BranchItem>();
        if (null != json && json.length() > 0) {
            try {
                JSONObject jb = new JSONObject(json);
                int status = jb.getInt("status");
                if(status > 0) {
                    if (!jb.isNull("data")) {
                        JSONArray ja = jb.getJSONArray("data");
                        for (int i = 0; i < ja.length(); i++) {
                            items.add((BranchItem)toObject(
                                    ja.getJSONObject(i), BranchItem.class));
                        }
                    }
                }
            } catch (JSONException jne) {
                jne.printStackTrace();
            }
        }
        return items;
    }

    /**
     * Here "data" is an object and the list is its "u_area" array, so
     * {"status":1,"data":{"u_area":[{},{}]}} gives two AreaItem objects. A missing u_area, or a
     * data array in place of an object, throws JSONException and yields an empty list.
     */
    public static List<AreaItem> parseUnitAreas(Context context, String json) {
        List<AreaItem> info = new ArrayList<AreaItem>();
        if (null != json && json.length() > 0) {
            try {
                JSONObject jb = new JSONObject(json);
                int status = jb.getInt("status");
                if(status > 0) {
                    if (!jb.isNull("data")) {
                        JSONArray ja = jb.getJSONObject("data").
                                getJSONArray("u_area");
                        for (int i = 0; i < ja.length(); i++) {
                            info.add((AreaItem)toObject(
                                    ja.getJSONObject(i), AreaItem.class));
                        }
                    }
                }
            } catch (JSONException jne) {
                jne.printStackTrace();
            }
        }
        return (null != info) ? info : new ArrayList<AreaItem>();
    }

    /**
     * Same as parseUnitAreas, except the array is read from the "area" key inside "data" rather
     * than "u_area".
     */
    public static List<AreaItem> parseAreas(Context context, String json) {
        List<AreaItem> info = new ArrayList<AreaItem>();
        if (null != json && json.length() > 0) {
            try {
                JSONObject jb = new JSONObject(json);
                int status = jb.getInt("status");
                if(status > 0) {
                    if (!jb.isNull("data")) {
                        JSONArray ja = jb.getJSONObject("data").
                                getJSONArray("area");
                        for (int i = 0; i < ja.length(); i++) {
                            info.add((AreaItem)toObject(
                                    ja.getJSONObject(i), AreaItem.class));
                        }
                    }
                }
            } catch (JSONException jne) {
                jne.printStackTrace();
            }
        }
        return info;
    }

    /**
     * Reads the "u_level" array inside "data" into LevelItem objects, with the same empty-list
     * outcomes as parseUnitAreas.
     */
    public static List<LevelItem> parseLevels(Context context, String json) {
        List<LevelItem> info = new ArrayList<LevelItem>();
        if (null != json && json.length() > 0) {
            try {
                JSONObject jb = new JSONObject(json);
                int status = jb.getInt("status");
                if(status > 0) {
                    if (!jb.isNull("data")) {
                        JSONArray ja = jb.getJSONObject("data").
                                getJSONArray("u_level");
                        for (int i = 0; i < ja.length(); i++) {
                            info.add((LevelItem)toObject(
                                    ja.getJSONObject(i), LevelItem.class));
                        }
                    }
                }
            } catch (JSONException jne) {
                jne.printStackTrace();
            }
        }
        return (null != info) ? info : new ArrayList<LevelItem>();
    }

    /**
     * Reads the "u_class" array inside "data". The four filter parsers differ only in key and item
     * type, so a reply holding several of these arrays can be passed to each in turn.
     */
    public static List<ClassItem> parseClasses(Context context, String json) {
        List<ClassItem> info = new ArrayList<ClassItem>();
        if (null != json && json.length() > 0) {
            try {
                JSONObject jb = new JSONObject(json);
                int status = jb.getInt("status");
                if(status > 0) {
                    if (!jb.isNull("data")) {
                        JSONArray ja = jb.getJSONObject("data").
                                getJSONArray("u_class");
                        for (int i = 0; i < ja.length(); i++) {
                            info.add((ClassItem)toObject(
                                    ja.getJSONObject(i), ClassItem.class));
                        }
                    }
                }
            } catch (JSONException jne) {
                jne.printStackTrace();
            }
        }
        return (null != info) ? info : new ArrayList<ClassItem>();
    }

    /**
     * Reads the "u_nature" array inside "data" into NatureItem objects. A missing key or a
     * non-positive status gives an empty list rather than null.
     */
    public static List<NatureItem> parseNatures(Context context, String json) {
        List<NatureItem> info = new ArrayList<NatureItem>();
        if (null != json && json.length() > 0) {
            try {
                JSONObject jb = new JSONObject(json);
                int status = jb.getInt("status");
                if(status > 0) {
                    if (!jb.isNull("data")) {
                        JSONArray ja = jb.getJSONObject("data").
                                getJSONArray("u_nature");
                        for (int i = 0; i < ja.length(); i++) {
                            info.add((NatureItem)toObject(
                                    ja.getJSONObject(i), NatureItem.class));
                        }
                    }
                }
            } catch (JSONException jne) {
                jne.printStackTrace();
            }
        }
        return (null != info) ? info : new ArrayList<NatureItem>();
    }
}
