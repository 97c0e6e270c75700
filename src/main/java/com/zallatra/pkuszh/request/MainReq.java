/*
 * Builds the home-screen requests. requestActiveMark sends the token and device id to
 * sys/activeMark, and requestConfig sends only the token to sys/getConfig. requestMain sends cid,
 * token, city_id, the installed app's versionName and the time of the previous requestMain call to
 * base/getMain. Each passes its list to requestWithParams so the reply reaches the caller's
 * Handler.
 */
package com.zallatra.pkuszh.request;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;

import com.zallatra.pkuszh.network.ConnectionUntil;
import com.zallatra.pkuszh.util.PreferencesHelper;
import com.zallatra.pkuszh.util.StringUtils;
import com.zallatra.pkuszh.util.Until;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

// 首页相关网络请求类
public class MainReq extends ConnectionUntil {
  public static void requestActiveMark(Context context, int type, boolean showLoading, Handler handler) {
    List<BasicNameValuePair> list = new ArrayList<>();
    list.add(new BasicNameValuePair("token", getToken(context)));
    list.add(new BasicNameValuePair("device_id", Until.getDeviceId(context)));
    // The caller's type fills the slot where the other two requests pass the fixed codes 1 and 3.
    requestWithParams(context, "sys", "activeMark", type, list, showLoading, "activeMark", false, handler);
  }

  public static void requestConfig(Context context, boolean showLoading, Handler handler) {
    List<BasicNameValuePair> list = new ArrayList<>();
    list.add(new BasicNameValuePair("token", getToken(context)));
    requestWithParams(context, "sys", "getConfig", 3, list, showLoading, "getConfig", false, handler);
  }

  public static void requestMain(Context context, boolean showLoading, Handler handler) {
    List<BasicNameValuePair> list = new ArrayList<>();
    list.add(new BasicNameValuePair("cid", getCid(context)));
    list.add(new BasicNameValuePair("token", getToken(context)));
    PackageManager packageManager = context.getPackageManager();
    PackageInfo packageInfo = null;
    try {
      packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
    } catch (PackageManager.NameNotFoundException e) {
      e.printStackTrace();
    }
    String versionName = packageInfo.versionName;
    // Milliseconds are divided by 1000 as a long and kept as a Long. For example,
    // 2000000000 seconds is saved as "2000000000".
    Long lastTime = Long.valueOf(System.currentTimeMillis() / 1000);
    PreferencesHelper helper = new PreferencesHelper(context);
    String last = "";
    // A missing or empty stored last_time sends an empty string, which is what the first call
    // sends.
    if (StringUtils.isEmptyOrNull(helper.getValueOrDefault("last_time", ""))) {
      last = "";
    } else {
      last = helper.getValueOrDefault("last_time", "");
    }
    // The current time is saved before the request is sent, so the next call sends this call's
    // time whether or not this request gets a reply; for example, calls at 100 and 160 seconds
    // send "" then "100".
    helper.putValue("last_time", String.valueOf(lastTime));
    list.add(new BasicNameValuePair("city_id", helper.getValue("city_id")));
    list.add(new BasicNameValuePair("version", versionName));
    list.add(new BasicNameValuePair("last_time", last));
    requestWithParams(context, "base", "getMain", 1, list, showLoading, "getMain", false, handler);
  }
}
