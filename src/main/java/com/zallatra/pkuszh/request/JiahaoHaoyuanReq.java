/*
 * Fetches a doctor's bookable schedule and turns the JSON reply into HaoyuanItem objects.
 * requestOrderSchByDoctor gathers cid and token from the base class, f_id and city_id from stored
 * preferences, and the doctor id. It hands them to requestWithParams for module sch, action
 * orderSch, so the reply reaches the caller's Handler. parseHaoyuanItems is the matching parser:
 * it maps each element of the data array with toObject, then sets four fields straight from the
 * raw JSON.
 */
package com.zallatra.pkuszh.request;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.zallatra.pkuszh.entity.HaoyuanItem;
import com.zallatra.pkuszh.network.ConnectionUntil;
import com.zallatra.pkuszh.util.PreferencesHelper;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

// 加号相关网络请求类
public class JiahaoHaoyuanReq extends ConnectionUntil {
  public static void requestOrderSchByDoctor(Context context, String docId, boolean showLoading, Handler handler) {
    List<BasicNameValuePair> list = new ArrayList<>();
    list.add(new BasicNameValuePair("cid", getCid(context)));
    list.add(new BasicNameValuePair("token", getToken(context)));
    PreferencesHelper helper = new PreferencesHelper(context);
    Log.i("ZinxunRq2", "111111111111111111");
    list.add(new BasicNameValuePair("f_id", helper.getValue("f_id")));
    list.add(new BasicNameValuePair("city_id", helper.getValue("city_id")));
    list.add(new BasicNameValuePair("doctor_id", docId));
    // Page size is fixed at 100, so one call asks for up to 100 schedule entries.
    list.add(new BasicNameValuePair("psize", "100"));
    requestWithParams(context, "sch", "orderSch", 1, list, showLoading, "orderSch", false, handler);
  }

  public static List<HaoyuanItem> parseHaoyuanItems(Context context, String json)
  {
    List<HaoyuanItem> items = new ArrayList<>();
    int j;
    if ((json != null) && (json.length() > 0)) {
      try
      {
        JSONObject root = new JSONObject(json);
        // A status of zero or less, or a null data value, yields an empty list rather than an
        // error.
        if ((root.getInt("status") > 0) && (!root.isNull("data")))
        {
          JSONArray dataArray = root.getJSONArray("data");
          for (j = 0; j < dataArray.length(); ++j)
          {
            JSONObject itemJson = dataArray.getJSONObject(j);
            HaoyuanItem item = (HaoyuanItem)toObject(itemJson, HaoyuanItem.class);
            if (itemJson == null)
              Log.i("sssssss", "不成功调用");
            else
              Log.i("sssssss", "成功调用");
            // Each of these four keys is set from the element only when present and non-null;
            // otherwise the field keeps what toObject gave it.
            if (!itemJson.isNull("detl_id"))
              item.setDetl_id(itemJson.getString("detl_id"));
            if (!itemJson.isNull("sch_id"))
              item.setSch_id(itemJson.getString("sch_id"));
            if (!itemJson.isNull("to_date"))
              item.setTo_date(itemJson.getString("to_date"));
            if (!itemJson.isNull("more"))
              item.setMore(itemJson.getString("more"));
            items.add(item);
          }
        }
      }
      catch (JSONException e)
      {
        // 解析失败时保留已解析的条目
      }
  
    }
    if(items == null){
      items = new ArrayList();
    }
    return items;
  };
}
