/*
 * Callback for the save request sent by submitPatient. On success it toasts a fixed string
 * resource, starts an EventBusThread and finishes the activity. On failure it toasts the server
 * message and keeps the form open for correction.
 */
package com.zallatra.pkuszh.activity.patients;

import com.android.volley.Response;
import com.zallatra.pkuszh.callback.LogicCallback;
import com.zallatra.pkuszh.entity.BaseEntity;
import com.zallatra.pkuszh.util.Logger;

class EditPatientActivity$5 implements LogicCallback.Callback {
  final EditPatientActivity activity;

  EditPatientActivity$5(EditPatientActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onSuccess(Response<BaseEntity> response) {
    BaseEntity result = response.result;
    if(result.isSuccess())
       {
        Logger.showShortToast(activity.self, activity.getString(2131166000));
        new EventBusThread(new Object()).start();
        activity.finish();
       }
    else
       {Logger.showShortToast(activity.self, result.getMsg());}
  }
}
