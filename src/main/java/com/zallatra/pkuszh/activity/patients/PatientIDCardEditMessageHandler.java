/*
 * Turns JSON replies to bind and unbind requests into toasts, dialogs and screen closes for
 * PatientIDCardEditActivity. A message with what 0 carries a bind reply and what 2 an unbind
 * reply, each as a JSON string in obj; other codes are ignored. Any positive status means success:
 * the reply's msg is toasted and the activity finishes.
 */
package com.zallatra.pkuszh.activity.patients;

import android.os.Handler;
import android.os.Message;

import com.zallatra.pkuszh.util.DialogManager;
import com.zallatra.pkuszh.util.Logger;
import com.zallatra.pkuszh.util.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

class PatientIDCardEditMessageHandler extends Handler {
  final PatientIDCardEditActivity activity;

  PatientIDCardEditMessageHandler(PatientIDCardEditActivity activity) {
    this.activity = activity;
  }

  @Override
  public void handleMessage(Message message) {
    switch (message.what) {
      // 绑卡请求结果
      case 0:
        if (!( StringUtils.isEmptyOrNull(((String) message.obj)) )) {
          try {
            JSONObject o = new JSONObject(((String) message.obj));
            // Read before status; a reply without "msg" gives an empty message.
            String resultMsg = o.optString("msg");
            int status = 0;
            status = o.getInt("status");
            // Status -1 offers a rebind, whose confirm action resubmits as an overwrite. -2 clears
            // bindOperation and shows a dialog whose confirm action only dismisses it. Any other
            // non-positive status just toasts msg and keeps the screen open.
            if (status <= 0) {
              if (status == Integer.parseInt("-1")) {
            DialogManager.showConfirmDialog(activity.self, activity.getString(2131165919), resultMsg, activity.getString(2131165339), activity.getString(2131165988), new PatientIDCardEditMessageDismissListener(this), new PatientIDCardEditRebindListener(this));
          } else {
            if (status == Integer.parseInt("-2")) {
              activity.bindOperation = "";
              DialogManager.showConfirmDialog(activity.self, activity.getString(2131165919), resultMsg, activity.getString(2131165339), activity.getString(2131165400), null, new PatientIDCardEditStatusDismissListener(this));
          } else {
            Logger.showShortToast(activity.self, resultMsg);
          }
          }
          } else {
            Logger.showShortToast(activity.self, resultMsg);
            activity.finish();
          }
          } catch (JSONException e) {
            e.printStackTrace();
            // An unparsable bind reply is re-posted as a what 0 message with no obj, so it runs
            // through this case again.
            sendEmptyMessage(0);
          }
        } else {
          // When there is no bind reply, a retry dialog appears: its confirm action resubmits with
          // the current inputs and its cancel action only dismisses it.
          DialogManager.showConfirmDialog(activity.self, activity.getString(2131165919), activity.getString(2131165940), activity.getString(2131165339), activity.getString(2131165400), new PatientIDCardEditRetryCancelListener(this), new PatientIDCardEditRetrySubmitListener(this));
        }
        break;
      // 解绑请求结果
      case 2:
        if (!( StringUtils.isEmptyOrNull(((String) message.obj)) )) {
          try {
            JSONObject o = new JSONObject(((String) message.obj));
            String resultMsg = o.optString("msg");
            if (( o.getInt("status") ) <= 0) {
              // On a failed unbind, msg is toasted after a fixed prefix string and the screen
              // stays open; an empty unbind reply shows nothing at all.
              Logger.showShortToast(activity.self, ( ( activity.getString(2131165418) + resultMsg ) ));
          } else {
            Logger.showShortToast(activity.self, resultMsg);
            activity.finish();
          }
          } catch (JSONException e) {
            e.printStackTrace();
            Logger.showShortToast(activity.self, activity.getString(2131165418));
          }
        }
        break;
    }
  }
}
