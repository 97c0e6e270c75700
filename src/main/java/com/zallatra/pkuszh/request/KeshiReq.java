package com.zallatra.pkuszh.request;

import android.content.Context;
import android.os.Handler;

import com.zallatra.pkuszh.network.ConnectionUntil;
import com.zallatra.pkuszh.util.PreferencesHelper;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

public class KeshiReq extends ConnectionUntil {
  /**
   * Fetches the departments of one category. The first string goes out as cat_id and the second as
   * cat_no. city_id comes from stored preferences.
   */
  public static void requestDepListByCat(Context paramContext, String paramString1, String paramString2, boolean paramBoolean, Handler paramHandler)
  {
    List<BasicNameValuePair> localList = new ArrayList<>();
    localList.add(new BasicNameValuePair("cid", getCid(paramContext)));
    localList.add(new BasicNameValuePair("token", getToken(paramContext)));
    PreferencesHelper localSharedPreferenceHelper = new PreferencesHelper(paramContext);
    localList.add(new BasicNameValuePair("city_id", localSharedPreferenceHelper.getValue("city_id")));
    localList.add(new BasicNameValuePair("cat_id", paramString1));
    localList.add(new BasicNameValuePair("cat_no", paramString2));

    requestWithParams(paramContext, "navi", "getDepList", 1, localList, paramBoolean, "getDepList", false, paramHandler);
  }
}
