/*
 * Requests the department list for one category, with the result delivered to the given Handler.
 * cid and token come from the base class, city_id is read from stored preferences at call time,
 * and the caller's cat_id and cat_no are added, all sent to module navi, action getDepList.
 */
package com.zallatra.pkuszh.request;

import android.content.Context;
import android.os.Handler;

import com.zallatra.pkuszh.network.ConnectionUntil;
import com.zallatra.pkuszh.util.PreferencesHelper;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

public class KeshiReq extends ConnectionUntil {
  public static void requestDepListByCat(Context context, String catId, String catNo, boolean showDialog, Handler handler)
  {
    List<BasicNameValuePair> params = new ArrayList<>();
    params.add(new BasicNameValuePair("cid", getCid(context)));
    params.add(new BasicNameValuePair("token", getToken(context)));
    PreferencesHelper prefs = new PreferencesHelper(context);
    params.add(new BasicNameValuePair("city_id", prefs.getValue("city_id")));
    params.add(new BasicNameValuePair("cat_id", catId));
    params.add(new BasicNameValuePair("cat_no", catNo));

    requestWithParams(context, "navi", "getDepList", 1, params, showDialog, "getDepList", false, handler);
  }
}
