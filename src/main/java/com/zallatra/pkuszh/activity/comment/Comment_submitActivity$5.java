/*
 * Handles the reply to a comment submission, keyed by message code 1 with the raw reply text in
 * obj. An accepted reply opens the success screen with the doctor data and two values from the
 * reply's data object, then closes the form; a rejected one shows the server's message; an empty
 * one offers a retry through the two nested dialog handlers.
 */
package com.zallatra.pkuszh.activity.comment;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.widget.Toast;

import com.zallatra.pkuszh.R;
import com.zallatra.pkuszh.util.DialogManager;
import com.zallatra.pkuszh.util.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

class Comment_submitActivity$5 extends Handler {
    final com.zallatra.pkuszh.activity.comment.Comment_submitActivity activity;

    Comment_submitActivity$5(com.zallatra.pkuszh.activity.comment.Comment_submitActivity activity) {
        super();
        this.activity = activity;
    }

    @Override public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Messages with any other code pass through the switch untouched.
        switch (msg.what) {
            case 1:
                if (!StringUtils.isEmptyOrNull((String) msg.obj)) {
                    JSONObject json = null;
                    try {
                        json = new JSONObject((String) msg.obj);
                        // status must be an integer above zero to count as accepted; a missing
                        // data.ask or data.vip throws only after this test has passed.
                        if (json.getInt("status") > 0) {
                            JSONObject obj = json.getJSONObject("data");
                            Intent intent = new Intent(activity.activity, com.zallatra.pkuszh.activity.comment.Comment_submit_successActivity.class);
                            intent.putExtra("docinfoitem", activity.docInfo);
                            intent.putExtra("ask", obj.get("ask").toString());
                            intent.putExtra("vip", obj.get("vip").toString());
                            activity.startActivity(intent);
                            activity.finish();
                        } else {
                            // The message goes through Html.fromHtml, so markup in it is shown as
                            // formatted text.
                            Toast.makeText(activity.activity, Html.fromHtml(json.getString("msg")), Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        // A malformed or failed reply is logged and offers the same retry prompt
                        // as an empty reply; an accepted one (status > 0) is not submitted again.
                        e.printStackTrace();
                        // Example: a reply of {"msg":"x"} makes getInt throw, optInt then yields
                        // 0, and message 1 is posted again with no obj.
                        if (json == null || json.optInt("status") <= 0)
                            sendEmptyMessage(1);
                    }
                } else {
                    DialogManager.showConfirmDialog(activity.activity, activity.getString(R.string.qingtishi), activity.getString(R.string.xtfc), activity.getString(R.string.quxiao), activity.getString(R.string.queding), new com.zallatra.pkuszh.activity.comment.Comment_submitActivity$5$1(this), new com.zallatra.pkuszh.activity.comment.Comment_submitActivity$5$2(this));
                }
                break;
        }
    }
}
