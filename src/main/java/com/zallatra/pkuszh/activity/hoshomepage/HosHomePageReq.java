/*
 * Static request builders for the hospital home page. Each one turns its arguments into form
 * parameters and hands them to the inherited requestWithParams with a module name, an action name,
 * the caller's load_type and handler. token comes from getToken, cid from getCid, and f_id and
 * city_id from PreferencesHelper. Callers pick load_type to match their handler's message code, as
 * HosHomePageOnlinePay does with 0.
 */
package com.zallatra.pkuszh.activity.hoshomepage;

import android.content.Context;
import android.os.Handler;

import com.zallatra.pkuszh.network.ConnectionUntil;
import com.zallatra.pkuszh.util.PreferencesHelper;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

/**
 * <p>Description: 医院主页关于请求</p>
 *
 */
public class HosHomePageReq extends ConnectionUntil {

    /**
     * 获取单位详情
     */
    public static void requestUnitDetail(Context c, String unit_id, int load_type,
                                         boolean isShowDialog, boolean isShouldCache, Handler handler) {
        List<BasicNameValuePair> params = new ArrayList<>();
        PreferencesHelper preferences = new PreferencesHelper(c);
        // city_id is read with getValue and no default, unlike f_id elsewhere, which falls back to
        // an empty string when unset.
        params.add(new BasicNameValuePair("city_id", preferences.getValue("city_id")));
        params.add(new BasicNameValuePair("token", getToken(c)));
        params.add(new BasicNameValuePair("unit_id", unit_id));
        // The action name getUnitDetal also serves as the tag argument, as in every method here.
        requestWithParams(c, "unit", "getUnitDetal", load_type, params, isShowDialog, "getUnitDetal",
                isShouldCache, handler);
    }

    /**
     * 解绑卡
     */
    public static void unbindCard(Context c, String unit_id, String yuyue_id, String member_id, int load_type,
                                  boolean isShowDialog, boolean isShouldCache, Handler handler) {
        // A new PreferencesHelper is made per call; here it supplies only f_id.
        PreferencesHelper preferences = new PreferencesHelper(c);
        List<BasicNameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("cid", getCid(c)));
        params.add(new BasicNameValuePair("token", getToken(c)));
        // An unset f_id is sent as an empty string rather than omitted.
        params.add(new BasicNameValuePair("f_id", preferences.getValueOrDefault("f_id", "")));
        params.add(new BasicNameValuePair("unit_id", unit_id));
        // The yuyue_id argument goes out under member_id, and the member_id argument under mem_id.
        params.add(new BasicNameValuePair("member_id", yuyue_id));
        params.add(new BasicNameValuePair("mem_id", member_id));
        requestWithParams(c, "user", "unbindCard", load_type, params, isShowDialog, "unbindCard",
                isShouldCache, handler);
    }

    /**
     * 有yuyue_id绑卡
     */
    public static void bindCard(Context c, String unit_id, String yuyue_id, String member_id, String card,
                                String type, String cover, int load_type,
                                boolean isShowDialog, boolean isShouldCache, Handler handler) {
        PreferencesHelper preferences = new PreferencesHelper(c);
        List<BasicNameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("cid", getCid(c)));
        params.add(new BasicNameValuePair("token", getToken(c)));
        params.add(new BasicNameValuePair("f_id", preferences.getValueOrDefault("f_id", "")));
        params.add(new BasicNameValuePair("unit_id", unit_id));
        // Sends yuyue_id and member_id under their own names; bindCard2 calls the same bindCard
        // action with different keys.
        params.add(new BasicNameValuePair("yuyue_id", yuyue_id));
        params.add(new BasicNameValuePair("member_id", member_id));
        params.add(new BasicNameValuePair("card", card));
        params.add(new BasicNameValuePair("type", type));
        params.add(new BasicNameValuePair("cover", cover));
        requestWithParams(c, "user", "bindCard", load_type, params, isShowDialog, "bindCard",
                isShouldCache, handler);
    }

    /**
     * 无yuyue_id绑卡
     */
    public static void bindCard2(Context c, String unit_id, String yuyue_id, String member_id, String card,
                                 String type, String cover, int load_type,
                                 boolean isShowDialog, boolean isShouldCache, Handler handler) {
        PreferencesHelper preferences = new PreferencesHelper(c);
        List<BasicNameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("cid", getCid(c)));
        params.add(new BasicNameValuePair("token", getToken(c)));
        params.add(new BasicNameValuePair("f_id", preferences.getValueOrDefault("f_id", "")));
        params.add(new BasicNameValuePair("unit_id", unit_id));
        // Unlike bindCard, no yuyue_id key is sent: member_id keeps its name and the yuyue_id
        // argument goes out as mem_id.
        params.add(new BasicNameValuePair("member_id", member_id));
        params.add(new BasicNameValuePair("card", card));
        params.add(new BasicNameValuePair("mem_id", yuyue_id));
        params.add(new BasicNameValuePair("type", type));
        params.add(new BasicNameValuePair("cover", cover));
        requestWithParams(c, "user", "bindCard", load_type, params, isShowDialog, "bindCard",
                isShouldCache, handler);
    }

    /**
     * Sends token, f_id and unit_id to treat/getQueueList; the parameter set matches
     * requestPayList's, and only the action differs.
     */
    public static void requestQueueList(Context c, String unit_id, int load_type,
                                        boolean isShowDialog, boolean isShouldCache, Handler handler) {
        PreferencesHelper preferences = new PreferencesHelper(c);
        List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
        params.add(new BasicNameValuePair("token", getToken(c)));
        params.add(new BasicNameValuePair("f_id", preferences.getValueOrDefault("f_id", "")));
        params.add(new BasicNameValuePair("unit_id", unit_id));
        requestWithParams(c, "treat", "getQueueList", load_type, params, isShowDialog, "getQueueList",
                isShouldCache, handler);
    }

    /**
     * Feeds HosHomePageOnlinePay's list: the reply, whose data array holds the pay items, reaches
     * the handler passed here.
     */
    public static void requestPayList(Context c, String unit_id, int load_type,
                                      boolean isShowDialog, boolean isShouldCache, Handler handler) {
        PreferencesHelper preferences = new PreferencesHelper(c);
        List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
        params.add(new BasicNameValuePair("token", getToken(c)));
        params.add(new BasicNameValuePair("f_id", preferences.getValueOrDefault("f_id", "")));
        params.add(new BasicNameValuePair("unit_id", unit_id));
        // Module treat, action getPayList; the action also serves as the tag.
        requestWithParams(c, "treat", "getPayList", load_type, params, isShowDialog, "getPayList",
                isShouldCache, handler);
    }
}
