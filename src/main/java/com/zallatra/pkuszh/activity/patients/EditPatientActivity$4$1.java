/*
 * Callback for the delete-member request sent by EditPatientActivity$4. On success it toasts the
 * server message, starts an EventBusThread with a new Object and calls openJiuZhenList, which
 * opens a list only for one source type. It then finishes the activity. On failure it only toasts
 * the message and the screen stays open.
 */
package com.zallatra.pkuszh.activity.patients;

import com.android.volley.Response;
import com.zallatra.pkuszh.callback.LogicCallback;
import com.zallatra.pkuszh.entity.BaseEntity;
import com.zallatra.pkuszh.util.Logger;

class EditPatientActivity$4$1 implements LogicCallback.Callback {
  final EditPatientActivity$4 deleteListener;

  EditPatientActivity$4$1(EditPatientActivity$4 deleteListener) {
    this.deleteListener = deleteListener;
  }

  @Override
  public void onSuccess(Response<BaseEntity> response) {
    BaseEntity result = response.result;
    if(result.isSuccess())
       {
        // The activity is reached through the dialog listener's activity field, since this
        // callback holds only that listener.
        Logger.showShortToast(deleteListener.activity.self, result.getMsg());
        new EventBusThread(new Object()).start();
        deleteListener.activity.openJiuZhenList();
        deleteListener.activity.finish();
       }
    else
       {Logger.showShortToast(deleteListener.activity.self, result.getMsg());}
  }
}
