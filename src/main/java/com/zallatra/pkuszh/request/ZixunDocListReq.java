/*
 * Builds request parameter lists for doctor lists, notice lists and the user's own doctors, and
 * parses the JSON replies into DoctorItem or DocNoticeItem lists. Every request method starts its
 * list with cid and token from the inherited getCid and getToken. It then adds city and f_id
 * values taken either from the caller or from PreferencesHelper. The list goes to the inherited
 * requestWithParams with a module name, an action name and a tag string. Every parser reads a
 * top-level "status" and only reads the "data" array when status is above zero. On failure
 * parseVipDoctorList can return null, while the others return a list that is empty or holds only
 * the items read before an error.
 */
package com.zallatra.pkuszh.request;

import android.content.Context;
import android.os.Handler;

import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.zallatra.pkuszh.entity.DocNoticeItem;
import com.zallatra.pkuszh.entity.DoctorItem;
import com.zallatra.pkuszh.network.ConnectionUntil;
import com.zallatra.pkuszh.util.Config;
import com.zallatra.pkuszh.util.PreferencesHelper;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @ClassName: ZixunDocListReq
 * @Description: 咨询医生中网络请求
 */
public class ZixunDocListReq extends ConnectionUntil {

    /**
     * @param context
     * @param requestCode
     * @param unitId
     * @param catNo
     * @param cityId
     * @param sort
     * @param keyword
     * @param page
     * @param pageSize
     * @param isOpenProgress
     * @param isDialog
     * @param mHandler
     * @Title: requestDocList
     * @Description: 普通问诊医生列表
     * @return: void
     */
    public static void requestDocList(Context context, int requestCode,
                                      String unitId, String catNo, String cityId, String sort,
                                      String keyword, String page, String pageSize, boolean isOpenProgress,
                                      boolean isDialog, Handler mHandler) {

        List<BasicNameValuePair> listData = new ArrayList<BasicNameValuePair>();
        listData.add(new BasicNameValuePair("cid", getCid(context)));
        listData.add(new BasicNameValuePair("token", getToken(context)));

        // A new PreferencesHelper is made on each call and only f_id is read from it here; the
        // city comes from the cityId argument, not from the stored "city_id" that
        // requestNoticeList and requestMyDocList send.
        PreferencesHelper settingPreferencesHelper = new PreferencesHelper(
                context);

        listData.add(new BasicNameValuePair("city_id", cityId));
        listData.add(new BasicNameValuePair("f_id", settingPreferencesHelper
                .getValue("f_id")));
        // The page size sent as psize is read from Config.unitTypeId, the same source
        // requestVipDocList, requestNoticeList and requestDoctorNoticeMain use.
        listData.add(new BasicNameValuePair("psize", Config.unitTypeId));
        listData.add(new BasicNameValuePair("unit_id", unitId));
        listData.add(new BasicNameValuePair("cat_no", catNo));
        listData.add(new BasicNameValuePair("sort", sort));
        listData.add(new BasicNameValuePair("keyword", keyword));
        // ask=1 is what sets this request apart from requestVipDocList, which sends vip=1 to the
        // same doc/docList action with the same tag; apart from that flag both send the same keys,
        // only in a different order.
        listData.add(new BasicNameValuePair("ask", "1"));
        listData.add(new BasicNameValuePair("p", page));

        // Both doctor-list requests use the tag "docList", so apart from the parameter list the
        // requestCode is the only argument that tells their calls apart; isOpenProgress fills the
        // sixth slot and the eighth is fixed at false.
        requestWithParams(context, "doc", "docList", requestCode, listData,
                isOpenProgress, "docList", false, mHandler);

    }

    /**
     * @param context
     * @param requestCode
     * @param unit_id
     * @param cat_no
     * @param cityId
     * @param sort
     * @param keyword
     * @param page
     * @param isDialog
     * @param mHandler       Void
     * @Title: requestVipDocList
     * @Description: Vip问诊医生列表
     */
    public static void requestVipDocList(Context context, int requestCode,
                                         String unit_id, String cat_no, String cityId, String sort,
                                         String keyword, String page, boolean isDialog, Handler mHandler) {

        List<BasicNameValuePair> listData = new ArrayList<BasicNameValuePair>();
        listData.add(new BasicNameValuePair("cid", getCid(context)));
        listData.add(new BasicNameValuePair("token", getToken(context)));

        PreferencesHelper settingPreferencesHelper = new PreferencesHelper(
                context);

        listData.add(new BasicNameValuePair("city_id", cityId));
        listData.add(new BasicNameValuePair("f_id", settingPreferencesHelper
                .getValue("f_id")));
        listData.add(new BasicNameValuePair("unit_id", unit_id));
        listData.add(new BasicNameValuePair("cat_no", cat_no));
        listData.add(new BasicNameValuePair("psize", Config.unitTypeId));
        listData.add(new BasicNameValuePair("sort", sort));
        listData.add(new BasicNameValuePair("keyword", keyword));
        listData.add(new BasicNameValuePair("vip", "1"));
        listData.add(new BasicNameValuePair("p", page));

        // isDialog goes into the sixth slot, where requestDocList passes isOpenProgress.
        requestWithParams(context, "doc", "docList", requestCode, listData,
                isDialog, "docList", false, mHandler);

    }

    /**
     * requestNoticeList:请求公告列表.
     *
     * @param context
     * @param requestCode
     * @param f_id
     * @param page
     * @param isDialog
     * @param mHandler void
     */
    public static void requestNoticeList(Context context, int requestCode,
                                         String f_id, String page, boolean isDialog, Handler mHandler) {

        List<BasicNameValuePair> listData = new ArrayList<BasicNameValuePair>();
        listData.add(new BasicNameValuePair("cid", getCid(context)));
        listData.add(new BasicNameValuePair("token", getToken(context)));
        PreferencesHelper settingPreferencesHelper = new PreferencesHelper(
                context);
        // Here both city_id and f_id come from stored preferences rather than from the caller.
        listData.add(new BasicNameValuePair("city_id", settingPreferencesHelper
                .getValue("city_id")));
        listData.add(new BasicNameValuePair("f_id", settingPreferencesHelper
                .getValue("f_id")));
        listData.add(new BasicNameValuePair("psize", Config.unitTypeId));
        listData.add(new BasicNameValuePair("p", page));
        // Uses doc/notice with tag "notice"; requestDoctorNoticeMain calls the same module and
        // action with tag "notice_main", adds doctor_id and sends no f_id.
        requestWithParams(context, "doc", "notice", requestCode, listData,
                isDialog, "notice", false, mHandler);
    }

    /**
     * @param context
     * @param pageNum
     * @param isOpenProgress
     * @param mHandler       Void
     * @Title: requestMyDocList
     * @Description: 我的医生
     */
    public static void requestMyDocList(Context context, String pageNum,
                                        boolean isOpenProgress, Handler mHandler) {

        List<BasicNameValuePair> listData = new ArrayList<BasicNameValuePair>();
        listData.add(new BasicNameValuePair("cid", getCid(context)));
        listData.add(new BasicNameValuePair("token", getToken(context)));

        PreferencesHelper settingPreferencesHelper = new PreferencesHelper(
                context);
        listData.add(new BasicNameValuePair("city_id", settingPreferencesHelper
                .getValue("city_id")));
        // getValueOrDefault supplies "" when no f_id is stored, whereas most requests in this
        // class read it with getValue.
        listData.add(new BasicNameValuePair("f_id", settingPreferencesHelper
                .getValueOrDefault("f_id", "")));
        listData.add(new BasicNameValuePair("p", pageNum));
        // Page size is fixed at "10", and the call uses module "mine", action "myDoc" and a
        // request code that is always 1 rather than a caller-supplied value.
        listData.add(new BasicNameValuePair("psize", "10"));
        requestWithParams(context, "mine", "myDoc", 1,
                listData, isOpenProgress, "myDoc", false, mHandler);

    }

    /**
     * @param context
     * @param responseStr
     * @return List<DoctorItem>
     * @Title: parseDoctorList
     * @Description: 解析
     */
    public static List<DoctorItem> parseDoctorList(Context context,
                                                   String responseStr) {
        List<DoctorItem> orderDoctorList = new ArrayList<DoctorItem>();

        // Null or empty input skips parsing; every path returns a non-null list.
        if (responseStr != null && responseStr.length() > 0) {

            try {

                DoctorItem item = null;

                orderDoctorList = new ArrayList<DoctorItem>();
                JSONObject jb = new JSONObject(responseStr);
                // getInt throws JSONException when "status" is missing or not numeric, which lands
                // in the catch and gives an empty list; a status of 0 or below returns an empty
                // list without reading "data".
                if (jb.getInt("status") > 0) {
                    if (!jb.isNull("data")) {
                        JSONArray array = jb.getJSONArray("data");
                        // A JSONException on any element makes the catch replace the list,
                        // discarding items already added; for example, a data array of three
                        // entries whose third is not an object yields an empty list, not two
                        // items.
                        for (int i = 0; i < array.length(); i++) {

                            JSONObject object = null;
                            object = array.getJSONObject(i);

                            // Each element is mapped by the inherited toObject with
                            // DoctorItem.class, unlike parseDoctorItems and parseVipDoctorList,
                            // which copy named keys one by one.
                            item = (DoctorItem) toObject(object, DoctorItem.class);

                            orderDoctorList.add(item);
                        }
                    }
                }
            } catch (JSONException e) {
                // a malformed response yields an empty list
                orderDoctorList = new ArrayList<DoctorItem>();
            }

        } else {

            orderDoctorList = new ArrayList<DoctorItem>();
        }
        return orderDoctorList;
    }

    /**
     * @param context
     * @param response
     * @return List<DoctorItem>
     * @Title: parseDoctorItems
     * @Description: 解析
     */
    public static List<DoctorItem> parseDoctorItems(Context context,
                                                    String response) {

        List<DoctorItem> doctors = new ArrayList<DoctorItem>();

        // Null or empty input returns the empty list made above.
        if (response != null && response.length() > 0) {
            try {

                JSONObject obj = new JSONObject(response);

                if (obj.getInt("status") > 0) {

                    if (!obj.isNull("data")) {
                        JSONArray array = obj.getJSONArray("data");

                        for (int loop = 0; loop < array.length(); loop++) {
                            JSONObject jo = array.getJSONObject(loop);
                            // Fields are copied only when their key exists, so absent keys leave
                            // the DoctorItem's own defaults; this parser reads collect, buy_time,
                            // vip_id and plan, which parseVipDoctorList does not, and skips
                            // ask_pri, vip_pri and score.
                            DoctorItem doctor = new DoctorItem();

                            if (jo.has("collect")) {
                                String collect = jo.getString("collect");
                                doctor.setCollect(collect);
                            }
                            if (jo.has("buy_time")) {
                                String buy_time = jo.getString("buy_time");
                                doctor.setBuy_time(buy_time);
                            }
                            if (jo.has("doctor_id")) {
                                String doctor_id = jo.getString("doctor_id");
                                doctor.setDoctor_id(doctor_id);
                            }
                            if (jo.has("doctor_name")) {
                                String doctor_name = jo
                                        .getString("doctor_name");
                                doctor.setDoctor_name(doctor_name);
                            }
                            if (jo.has("dep_id")) {
                                String dep_id = jo.getString("dep_id");
                                doctor.setDep_id(dep_id);
                            }
                            if (jo.has("dep_name")) {
                                String dep_name = jo.getString("dep_name");
                                doctor.setDep_name(dep_name);
                            }
                            if (jo.has("unit_name")) {
                                String unit_name = jo.getString("unit_name");
                                doctor.setUnit_name(unit_name);
                            }
                            if (jo.has("unit_id")) {
                                String unit_id = jo.getString("unit_id");
                                doctor.setUnit_id(unit_id);
                            }
                            if (jo.has("image")) {
                                String image = jo.getString("image");
                                doctor.setImage(image);
                            }
                            if (jo.has("expert")) {
                                String expert = jo.getString("expert");
                                doctor.setExpert(expert);
                            }
                            if (jo.has("zcid")) {
                                String zcid = jo.getString("zcid");
                                doctor.setZcid(zcid);
                            }
                            if (jo.has("vip_id")) {
                                String vip_id = jo.getString("vip_id");
                                doctor.setVip_id(vip_id);
                            }

                            if (jo.has("plan")) {
                                String plan = jo.getString("plan");

                                doctor.setPlan(plan);
                            }
                            // time is set to "" first so it always holds a value; it is replaced
                            // only when surplus.type is "1" and surplus has a "text" key.
                            String timeState = "";
                            String timeText = "";
                            doctor.setTime(timeText);

                            // has() alone is true for an explicit JSON null, so isNull is checked
                            // too; a null surplus leaves the state at "".
                            if (jo.has("surplus") && !jo.isNull("surplus")) {
                                try {
                                    JSONObject jb = jo.getJSONObject("surplus");
                                    // Any type other than "1" marks the doctor as 已过期; for example
                                    // type "0" and type "2" both give 已过期, whereas
                                    // parseVipDoctorList leaves the state empty for types other
                                    // than "0" and "1".
                                    if (jb.getString("type").equals("1")) {
                                        timeState = "正常";
                                        if (jb.has("text")) {
                                            timeText = jb.getString("text");
                                            doctor.setTime(timeText);
                                        }

                                    } else {
                                        timeState = "已过期";

                                    }
                                } catch (Exception e) {
                                    // An exception here (surplus not an object, or no "type") can
                                    // only happen before timeState is assigned, so it stays "" and
                                    // the doctor is still added.
                                    e.printStackTrace();
                                }

                            }
                            // surplus always ends up as "", 正常 or 已过期.
                            doctor.setSurplus(timeState);

                            doctors.add(doctor);

                        }
                    }
                }

                return (doctors == null) ? new ArrayList<DoctorItem>()
                        : doctors;
            } catch (JSONException e) {
                // The list is not reset on a JSONException, so the doctors read so far are
                // returned; for example, if the third entry of data is not an object, the first
                // two come back.
                e.printStackTrace();
            }
        }

        return (doctors == null) ? new ArrayList<DoctorItem>() : doctors;
    }

    /**
     * requestDoctorNoticeMain:请求某个医生的公告.
     *
     * @param context
     * @param requestCode
     * @param doctor_id
     * @param page
     * @param isDialog
     * @param mHandler  void
     */

    public static void requestDoctorNoticeMain(Context context, int requestCode,
                                               String doctor_id, String page, boolean isDialog, Handler mHandler) {

        List<BasicNameValuePair> listData = new ArrayList<BasicNameValuePair>();

        // No f_id is sent in this request; city_id comes from preferences and doctor_id from the
        // caller.
        listData.add(new BasicNameValuePair("cid", getCid(context)));
        listData.add(new BasicNameValuePair("token", getToken(context)));

        PreferencesHelper settingPreferencesHelper = new PreferencesHelper(
                context);
        listData.add(new BasicNameValuePair("doctor_id", doctor_id));
        listData.add(new BasicNameValuePair("city_id", settingPreferencesHelper
                .getValue("city_id")));
        listData.add(new BasicNameValuePair("psize", Config.unitTypeId));
        listData.add(new BasicNameValuePair("p", page));

        // The tag "notice_main" separates these replies from requestNoticeList, which calls the
        // same doc/notice action with tag "notice".
        requestWithParams(context, "doc", "notice", requestCode, listData,
                isDialog, "notice_main", false, mHandler);
    }

    /**
     * @param context
     * @param response
     * @return List<DoctorItem>, or null if the response is empty or malformed
     * @Title: parseVipDoctorList
     * @Description: 解析Vip咨询医生列表
     */
    public static List<DoctorItem> parseVipDoctorList(Context context,
                                                      String response) {

        // Starting from null means null input, empty input and any JSONException all fall through
        // to the final return null, while a well-formed reply whose status is 0 or below returns
        // an empty list.
        List<DoctorItem> orderDoctorList = null;
        if (response != null && response.length() > 0) {
            try {
                orderDoctorList = new ArrayList<DoctorItem>();
                JSONObject jb = new JSONObject(response);
                if (jb.getInt("status") > 0) {
                    if (!jb.isNull("data")) {

                        JSONArray array = jb.getJSONArray("data");

                        for (int loop = 0; loop < array.length(); loop++) {
                            JSONObject jo = array.getJSONObject(loop);

                            DoctorItem doctor = new DoctorItem();
                            if (jo.has("doctor_id")) {
                                String doctor_id = jo.getString("doctor_id");
                                doctor.setDoctor_id(doctor_id);
                            }

                            if (jo.has("doctor_name")) {
                                String doctor_name = jo
                                        .getString("doctor_name");
                                doctor.setDoctor_name(doctor_name);
                            }
                            if (jo.has("dep_id")) {
                                String dep_id = jo.getString("dep_id");
                                doctor.setDep_id(dep_id);
                            }
                            if (jo.has("dep_name")) {
                                String dep_name = jo.getString("dep_name");
                                doctor.setDep_name(dep_name);
                            }
                            if (jo.has("unit_name")) {
                                String unit_name = jo.getString("unit_name");
                                doctor.setUnit_name(unit_name);
                            }
                            if (jo.has("unit_id")) {
                                String unit_id = jo.getString("unit_id");
                                doctor.setUnit_id(unit_id);
                            }
                            if (jo.has("image")) {
                                String image = jo.getString("image");
                                doctor.setImage(image);
                            }
                            if (jo.has("expert")) {
                                String expert = jo.getString("expert");
                                doctor.setExpert(expert);
                            }
                            if (jo.has("zcid")) {
                                String zcid = jo.getString("zcid");
                                doctor.setZcid(zcid);
                            }
                            // This parser reads ask_pri, vip_pri and score, which parseDoctorItems
                            // does not, and skips collect, buy_time, vip_id and plan.
                            if (jo.has("ask_pri")) {
                                String ask_pri = jo.getString("ask_pri");
                                doctor.setAsk_pri(ask_pri);
                            }
                            if (jo.has("vip_pri")) {
                                String vip_pri = jo.getString("vip_pri");
                                doctor.setVip_pri(vip_pri);

                            }
                            if (jo.has("score")) {
                                String score = jo.getString("score");

                                doctor.setScore(score);
                            }
                            String timeState = "";
                            String timeText = "";
                            doctor.setTime(timeText);
                            if (jo.has("surplus") && !jo.isNull("surplus")) {
                                try {
                                    JSONObject jb1 = jo.getJSONObject("surplus");
                                    if (jb1.getString("type").equals("1")) {
                                        timeState = "正常";
                                        if (jb1.has("text")) {
                                            timeText = jb1.getString("text");
                                            doctor.setTime(timeText);
                                        }

                                    } else if (jb1.getString("type")
                                            .equals("0")) {
                                        timeState = "已过期";

                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            }

                            doctor.setSurplus(timeState);

                            orderDoctorList.add(doctor);

                        }
                    }
                }
                return orderDoctorList;
            } catch (JSONException e) {
                // A failure on any element discards the doctors already read, because execution
                // then reaches return null instead of returning the partial list.
                e.printStackTrace();
            }
        }
        // Callers must check for null before iterating the result.
        return null;

    }

    /**
     * parseDocNoticeList:解析医生公告列表.
     *
     * @param context
     * @param response
     * @return
     */
    public static List<DocNoticeItem> parseDocNoticeList(Context context,
                                                         String response) {

        List<DocNoticeItem> docNoticeItems = new ArrayList<DocNoticeItem>();
        if (response != null && response.length() > 0) {
            try {

                docNoticeItems = new ArrayList<DocNoticeItem>();
                JSONObject jb = new JSONObject(response);
                // A missing or non-numeric status throws JSONException and leaves the list empty;
                // a status of 0 or below returns it empty without reading data.
                if (jb.getInt("status") > 0) {
                    if (!jb.isNull("data")) {
                        // throws if "data" is not an array
                        jb.getJSONArray("data");
                        // Gson maps the raw "data" text to DocNoticeItem objects by field name;
                        // only JSONException is caught in this method, so an exception thrown by
                        // Gson reaches the caller.
                        List<DocNoticeItem> object = new GsonBuilder().create()
                                .fromJson(
                                        jb.getString("data"),
                                        new TypeToken<List<DocNoticeItem>>() {
                                        }.getType());

                        // Items are added only after Gson has built the whole list, so a
                        // JSONException never leaves this list partly filled.
                        docNoticeItems.addAll(object);
                    }
                }
            } catch (JSONException e) {

            }

        } else {

            docNoticeItems = new ArrayList<DocNoticeItem>();
        }

        return (docNoticeItems == null) ? new ArrayList<DocNoticeItem>()
                : docNoticeItems;
    }

}
