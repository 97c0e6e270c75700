/*
 * Sends insurance requests for a booking and maps insurance replies into entity objects with Gson.
 * Each request puts token and city_id into a map, plus f_id from preferences and the booking id as
 * yuyue_id when a booking is involved, then calls request on getInstance(). The instance methods
 * first write the inherited module and action fields and pass those on. The static detail and
 * cancel methods pass literal names and stop early with onFailure when orderId is null. Both
 * parsers map the whole reply object, not a "data" member.
 */
package com.zallatra.pkuszh.request;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.zallatra.pkuszh.callback.LogicCallback;
import com.zallatra.pkuszh.entity.InsuranceConfirmItem;
import com.zallatra.pkuszh.entity.InsuranceIntroduceItem;
import com.zallatra.pkuszh.network.ConnectionUntil;
import com.zallatra.pkuszh.request.base.BaseRequest;
import com.zallatra.pkuszh.util.PreferencesHelper;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 保险相关请求
 */
public class InsuranceReq extends BaseRequest {
    /**
     * 解析保险项目介绍
     */
    public static InsuranceIntroduceItem parseInsuranceIntroduce(String json) {
        InsuranceIntroduceItem item = new InsuranceIntroduceItem();
        try {
            JSONObject jb = new JSONObject(json);
            Gson gson = new GsonBuilder().create();
            // Gson fills only the InsuranceIntroduceItem fields that match top-level keys of the
            // reply. A JSONException from the constructor leaves the default item created above.
            item = gson.fromJson(jb.toString(), InsuranceIntroduceItem.class);
        } catch (JSONException jne) {
            jne.printStackTrace();
        }
        return item == null ? new InsuranceIntroduceItem() : item;
    }

    /**
     * 查询保险项目介绍
     *
     * @param context  上下文对象
     * @param callback 请求回调
     */
    public void requestInsuranceExplain(Context context, boolean showData, LogicCallback.Callback callback) {
        Map<String, String> pairs = new HashMap<String, String>();
        pairs.put("token", ConnectionUntil.getToken(context));
        PreferencesHelper sp = new PreferencesHelper(context);
        pairs.put("city_id", sp.getValue("city_id"));
        // module and action are inherited instance fields that are written here and read on the
        // next line, so afterwards they hold this request's names.
        module = "insurance";
        action = "explain";
        // Passes null in the fifth argument position, as the other instance methods do, while the
        // static methods use the overload without it.
        getInstance().request(context, module, action, pairs, null, callback, showData);
    }


    /**
     * 解析保险确认信息
     */
    public static InsuranceConfirmItem parseInsuranceConfirm(String json) {
        InsuranceConfirmItem item = new InsuranceConfirmItem();
        try {
            JSONObject jb = new JSONObject(json);
            Gson gson = new GsonBuilder().create();
            // Same whole-reply mapping as parseInsuranceIntroduce, producing InsuranceConfirmItem;
            // a JSONException returns the default item.
            item = gson.fromJson(jb.toString(), InsuranceConfirmItem.class);
        } catch (JSONException jne) {
            jne.printStackTrace();
        }
        return item == null ? new InsuranceConfirmItem() : item;
    }

    /**
     * 查询保险详情
     *
     * @param context  上下文对象
     * @param callback 请求回调
     */
    public static void requestInsuranceDetail(Context context, String orderId, Boolean showData, LogicCallback.CallbackHasFailure callback) {
        // A null orderId is reported through onFailure with code 0 and no request is sent. Any
        // other value, including an empty string, goes to the server.
        if (orderId == null) {
            callback.onFailure(0, "预约订单号获取失败");
            return;
        }
        Map<String, String> pairs = new HashMap<String, String>();
        pairs.put("token", ConnectionUntil.getToken(context));
        PreferencesHelper sp = new PreferencesHelper(context);
        pairs.put("city_id", sp.getValue("city_id"));
        pairs.put("f_id", sp.getValue("f_id"));
        pairs.put("yuyue_id", orderId);
        // A static call with a literal module and action, so no instance fields are touched.
        getInstance().request(context, "insurance", "detail", pairs, callback, showData);
    }

    /**
     * 取消保险
     *
     * @param callback 请求回调
     */
    public static void requestCancelInsurance(Context context, String orderId, Boolean showData, LogicCallback.CallbackHasFailure callback) {
        // Same null check and fields as requestInsuranceDetail; only the action, cancelInsurance,
        // differs.
        if (orderId == null) {
            callback.onFailure(0, "预约订单号获取失败");
            return;
        }
        Map<String, String> pairs = new HashMap<String, String>();
        pairs.put("token", ConnectionUntil.getToken(context));
        PreferencesHelper sp = new PreferencesHelper(context);
        pairs.put("city_id", sp.getValue("city_id"));
        pairs.put("f_id", sp.getValue("f_id"));
        pairs.put("yuyue_id", orderId);
        getInstance().request(context, "insurance", "cancelInsurance", pairs, callback, showData);
    }

    /**
     * 提交保险
     *
     * @param callback     请求回调
     */
    public void submitInsurance(Context context, String orderId, String orderName, String cardType, String cardNo, String phone, String isMinor, String guardianName,
                                boolean showData, LogicCallback.Callback callback) {
        // Sends the insured person's details with the booking id, each argument under its own key
        // as given, alongside token, city_id and f_id.
        Map<String, String> pairs = new HashMap<String, String>();
        pairs.put("token", ConnectionUntil.getToken(context));
        PreferencesHelper sp = new PreferencesHelper(context);
        pairs.put("city_id", sp.getValue("city_id"));
        pairs.put("f_id", sp.getValue("f_id"));
        pairs.put("yuyue_id", orderId);
        pairs.put("order_name", orderName);
        pairs.put("card_type", cardType);
        pairs.put("card_no", cardNo);
        pairs.put("phone", phone);
        pairs.put("is_minor", isMinor);
        pairs.put("guardian_name", guardianName);
        // Writes the shared module and action fields, as requestInsuranceExplain does, before
        // calling request.
        module = "insurance";
        action = "doInsurance";
        getInstance().request(context, module, action, pairs, null, callback, showData);
    }

    /**
     * 确认保险
     *
     * @param callback 请求回调
     */
    public void confirmInsurance(Context context, String orderId, boolean showData, LogicCallback.Callback callback) {
        // Confirms insurance for a booking under the doConfirm action, using the same token,
        // city_id, f_id and yuyue_id fields as the detail request.
        Map<String, String> pairs = new HashMap<String, String>();
        pairs.put("token", ConnectionUntil.getToken(context));
        PreferencesHelper sp = new PreferencesHelper(context);
        pairs.put("city_id", sp.getValue("city_id"));
        pairs.put("f_id", sp.getValue("f_id"));
        pairs.put("yuyue_id", orderId);
        module = "insurance";
        action = "doConfirm";
        getInstance().request(context, module, action, pairs, null, callback, showData);
    }
}
