package com.zallatra.pkuszh.request;

import android.content.Context;
import android.os.Handler;

import com.zallatra.pkuszh.network.ConnectionUntil;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

// 地图相关网络请求类
public class MapReq extends ConnectionUntil {
  /**
   * Reports a map error for one unit, sending unit_id and class_id as given. Unlike most requests
   * here, it sends no city_id. callbackCode is forwarded to requestWithParams.
   */
  public static void requestAddAmapError(Context context, String unitId, String classId, int callbackCode, boolean showDialog, Handler handler)
  {
    List<BasicNameValuePair> params = new ArrayList<>();
    params.add(new BasicNameValuePair("cid", getCid(context)));
    params.add(new BasicNameValuePair("token", getToken(context)));
    params.add(new BasicNameValuePair("unit_id", unitId));
    params.add(new BasicNameValuePair("class_id", classId));

    requestWithParams(context, "sys", "addAmapError", callbackCode, params, showDialog, "addAmapError", false, handler);
  }
}
