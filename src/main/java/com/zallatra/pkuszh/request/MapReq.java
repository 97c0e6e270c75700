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
   * here, it sends no city_id. paramInt is forwarded to requestWithParams.
   */
  public static void requestAddAmapError(Context paramContext, String paramString1, String paramString2, int paramInt, boolean paramBoolean, Handler paramHandler)
  {
    List<BasicNameValuePair> localList = new ArrayList<>();
    localList.add(new BasicNameValuePair("cid", getCid(paramContext)));
    localList.add(new BasicNameValuePair("token", getToken(paramContext)));
    localList.add(new BasicNameValuePair("unit_id", paramString1));
    localList.add(new BasicNameValuePair("class_id", paramString2));

    requestWithParams(paramContext, "sys", "addAmapError", paramInt, localList, paramBoolean, "addAmapError", false, paramHandler);
  }
}
