/*
 * Asks the "sys" module, through the "sendSms" action, to send a message of the given type to a
 * phone number. The request carries only cid, token, type and phone, and reads nothing from the
 * stored preferences. requestSendSmsDefault makes the same call with oper fixed at 1.
 */
package com.zallatra.pkuszh.request;

import android.content.Context;
import android.os.Handler;

import com.zallatra.pkuszh.network.ConnectionUntil;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

public class SendSmsReq extends ConnectionUntil {
  
    
    /**
     * oper goes unchanged into the int argument of the inherited requestWithParams, so callers
     * that need a different value call this method directly.
     */
    public static void requestSendSms(Context context, String type, String phone, int oper,
                                      boolean isProgress, Handler handler) {
        String action = "sendSms";
        List<BasicNameValuePair> paramsList = new ArrayList<BasicNameValuePair>();
        paramsList.add(new BasicNameValuePair("cid", getCid(context)));
        paramsList.add(new BasicNameValuePair("token", getToken(context)));
        paramsList.add(new BasicNameValuePair("type", type));
        paramsList.add(new BasicNameValuePair("phone", phone));
        requestWithParams(context, "sys", action, oper, paramsList, isProgress, action,
                          false, handler);
    }
    
    public static void requestSendSmsDefault(Context context, String type, String phone,
                                      boolean isProgress, Handler handler) {
        requestSendSms(context, type, phone, 1, isProgress, handler);
    }
}
