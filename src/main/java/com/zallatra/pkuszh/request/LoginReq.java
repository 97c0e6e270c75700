/*
 * Sends a login request to module user, action doLogin, with the reply delivered to the given
 * Handler. The request carries cid and token from the base class, city_id from stored preferences,
 * and the phone and password exactly as passed in.
 */
package com.zallatra.pkuszh.request;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.zallatra.pkuszh.network.ConnectionUntil;
import com.zallatra.pkuszh.util.PreferencesHelper;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

// 登陆相关网络请求类
public class LoginReq extends ConnectionUntil {
  public static void requestLogin(Context context, String phone, String password, boolean showLoading, Handler handler) {
    Log.i("test", "2222");
    List<BasicNameValuePair> list = new ArrayList<>();
    list.add(new BasicNameValuePair("cid", getCid(context)));
    list.add(new BasicNameValuePair("token", getToken(context)));
    PreferencesHelper helper = new PreferencesHelper(context);
    list.add(new BasicNameValuePair("city_id", helper.getValue("city_id")));

    list.add(new BasicNameValuePair("phone", phone));
    list.add(new BasicNameValuePair("password", password));
    requestWithParams(context, "user", "doLogin", 1, list, showLoading, "doLogin", false, handler);
  }
}
