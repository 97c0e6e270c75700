/*
 * Handles the no-show records response for what 1, with the response text in msg.obj.
 */
package com.zallatra.pkuszh.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.zallatra.pkuszh.R;
import com.zallatra.pkuszh.entity.NoShowModel;
import com.zallatra.pkuszh.request.OrderDetailReq;
import com.zallatra.pkuszh.util.DialogManager;
import com.zallatra.pkuszh.util.StringUtils;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

 class NoshowActivity$2 extends Handler {
   final NoshowActivity activity;

    NoshowActivity$2(NoshowActivity activity)
   {
     this.activity = activity;
   }

   @Override
   public void handleMessage(Message msg)
   {
     if (msg.what != 1)
     {
       return;
     }

       // A non-empty body is parsed as JSON: a positive status lists the records, any other status
       // toasts the server's msg, and malformed JSON is logged and ignored.
       if (!StringUtils.isEmptyOrNull((String)msg.obj)) {
         try
         {
           JSONObject object = new JSONObject((String)msg.obj);
           if (object.getInt("status") > 0)
           {
             List<NoShowModel> list = OrderDetailReq.parseNoShowList(this.activity.activity, (String)msg.obj);
             this.activity.showNoShowList(list);
             return;
           }
           Toast.makeText(this.activity.activity, object.getString("msg"), Toast.LENGTH_SHORT).show();
           return;
         }
         catch (JSONException e)
         {
           e.printStackTrace();
           return;
         }
       }
        // Only an empty or null body reaches here; the dialog offers cancel or a retry that sends
        // the same request again.
        DialogManager.showConfirmDialog(this.activity.activity, this.activity.getString(R.string.noshow_alert_title), this.activity.getString(R.string.activity_alert_text), this.activity.getString(R.string.alert_cancel), this.activity.getString(R.string.noshow_alert_btn), new NoshowActivity$2$1(this), new NoshowActivity$2$2(this));

   }
 };
