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
  /**
   * Loads the add-on appointment schedule for one doctor. f_id and city_id are read from stored
   * preferences and are not passed in.
   */
  public static void requestOrderSchByDoctor(Context context, String docId, boolean showLoading, Handler handler) {
    List<BasicNameValuePair> list = new ArrayList<>();
    list.add(new BasicNameValuePair("cid", getCid(context)));
    list.add(new BasicNameValuePair("token", getToken(context)));
    PreferencesHelper helper = new PreferencesHelper(context);
    Log.i("ZinxunRq2", "111111111111111111");
    list.add(new BasicNameValuePair("f_id", helper.getValue("f_id")));
    list.add(new BasicNameValuePair("city_id", helper.getValue("city_id")));
    list.add(new BasicNameValuePair("doctor_id", docId));
    // Asks for up to 100 entries at once. No page number is sent.
    list.add(new BasicNameValuePair("psize", "100"));
    requestWithParams(context, "sch", "orderSch", 1, list, showLoading, "orderSch", false, handler);
  }

  /**
   * Returns an empty list for null or empty input, for a status of 0 or below, or for a null data
   * field.
   */
  public static List<HaoyuanItem> parseHaoyuanItems(Context paramContext, String paramString)
  {
    List<HaoyuanItem> localObject = new ArrayList<>();
    int j;
    if ((paramString != null) && (paramString.length() > 0)) {
      try
      {
        JSONObject localJSONObject1 = new JSONObject(paramString);
        if ((localJSONObject1.getInt("status") > 0) && (!localJSONObject1.isNull("data")))
        {
          JSONArray localJSONArray = localJSONObject1.getJSONArray("data");
          for (j = 0; j < localJSONArray.length(); ++j)
          {
            JSONObject localJSONObject2 = localJSONArray.getJSONObject(j);
            HaoyuanItem localHaoyuanItem = (HaoyuanItem)toObject(localJSONObject2, HaoyuanItem.class);
            if (localJSONObject2 == null)
              Log.i("sssssss", "不成功调用");
            else
              Log.i("sssssss", "成功调用");
            // Each of these four fields is set only when it is present and non-null, and then it
            // overrides what toObject filled in. getString turns a number such as 12 into "12".
            if (!localJSONObject2.isNull("detl_id"))
              localHaoyuanItem.setDetl_id(localJSONObject2.getString("detl_id"));
            if (!localJSONObject2.isNull("sch_id"))
              localHaoyuanItem.setSch_id(localJSONObject2.getString("sch_id"));
            if (!localJSONObject2.isNull("to_date"))
              localHaoyuanItem.setTo_date(localJSONObject2.getString("to_date"));
            if (!localJSONObject2.isNull("more"))
              localHaoyuanItem.setMore(localJSONObject2.getString("more"));
            // Items keep the order of the data array.
            localObject.add(localHaoyuanItem);
          }
        }
      }
      catch (JSONException localJSONException)
      {
        // 解析失败时保留已解析的条目
      }
  
    }
    if(localObject == null){
      localObject = new ArrayList();
    }
    return localObject;
  };
}
