/*
 * Receives the reply to requestCheckReport, which is sent with message code 2; other codes are
 * ignored. An empty reply shows a network toast. A positive status with a data field resets the
 * "report" counter and opens WebSame2Activity with data as its URL. A status of zero or below
 * shows the server's message.
 */
package com.zallatra.pkuszh.activity.hoshomepage;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.zallatra.pkuszh.activity.WebSame2Activity;
import com.zallatra.pkuszh.push.NewMsgNum;
import com.zallatra.pkuszh.util.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

class Hos_ServiceFragment$3 extends Handler {
  final  Hos_ServiceFragment fragment;

   Hos_ServiceFragment$3( Hos_ServiceFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public void handleMessage(Message msg) {
      switch(msg.what) {
      case 2:
         if(StringUtils.isEmptyOrNull((String)msg.obj)) {
            Toast.makeText(this.fragment.context, "您的网络不给力，请稍后重试!", Toast.LENGTH_SHORT).show();
            return;
         }

         try {
            JSONObject jsonObject = new JSONObject((String)msg.obj);
            // A positive status without a data field does nothing at all. For example,
            // {"status":1,"data":null} opens no page.
            if(jsonObject.getInt("status") > 0) {
               if(!jsonObject.isNull("data")) {
                  String json = jsonObject.getString("data");
                  NewMsgNum.setCount(this.fragment.context, "report", 0);
                  Intent intent = new Intent(this.fragment.context, WebSame2Activity.class);
                  intent.putExtra("url", json);
                  intent.putExtra("title", "检查报告");
                  this.fragment.startActivity(intent);
               }
            } else {
               String message = jsonObject.getString("message");
               Toast.makeText(this.fragment.context, message, Toast.LENGTH_SHORT).show();
            }
         } catch (JSONException e) {
            // Unparsable text or a missing status or message key is only logged; the user sees
            // nothing.
            e.printStackTrace();
         }
      }

   }
}
