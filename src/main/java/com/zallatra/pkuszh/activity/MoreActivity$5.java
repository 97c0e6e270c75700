/*
 * Receives the reply of the push registration that togglePush sends when push is switched off. For
 * message 1 with a non-empty string body, it parses the body as JSON and reads its status and msg
 * fields. It prints the stack trace if the body is not valid JSON or lacks either field.
 */
package com.zallatra.pkuszh.activity;

import android.os.Handler;
import android.os.Message;

import com.zallatra.pkuszh.util.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

class MoreActivity$5 extends Handler {

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                if (!StringUtils.isEmptyOrNull((String)msg.obj)) {
                    try {
                        JSONObject json = new JSONObject((String)msg.obj);
                        json.getInt("status");
                        json.getString("msg");
                    }
                    catch (JSONException jsonexception)
                    {
                        jsonexception.printStackTrace();
                    }
                }
                break;
            default:
                break;
        }
    }

    final MoreActivity activity;

    MoreActivity$5(final MoreActivity moreactivity) {
        activity = moreactivity;
    }
}
