/*
 * Callback for the member-details request started by loadPatientInfo. On success with data, it
 * parses the data with Gson into a PatientPageEntity, stores it in activity.pageEntity and calls
 * showPatientInfo to fill the form. A failed result only toasts the server message, and a success
 * without data does nothing.
 */
package com.zallatra.pkuszh.activity.patients;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.zallatra.pkuszh.callback.LogicCallback;
import com.zallatra.pkuszh.entity.BaseEntity;
import com.zallatra.pkuszh.entity.PatientPageEntity;
import com.zallatra.pkuszh.util.Logger;

import org.json.JSONException;
import org.json.JSONObject;

class EditPatientActivity$1 implements LogicCallback.Callback {
  final EditPatientActivity activity;

  EditPatientActivity$1(EditPatientActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onSuccess(Response<BaseEntity> response) {
    BaseEntity result = response.result;
    if(result.isSuccess())
       {
        if(result.hasData())
           {
            try
               {
                // The data string goes through JSONObject first, so malformed data raises
                // JSONException. That exception is only printed, which leaves pageEntity as it was
                // and the form unfilled.
                JSONObject dataJSONObj = new JSONObject(result.getData());
                Gson gson = new GsonBuilder().create();
                activity.pageEntity = gson.fromJson(dataJSONObj.toString(), PatientPageEntity.class);
                activity.showPatientInfo();
               }
            catch(JSONException e)
               {
                e.printStackTrace();
               }
           }
       }
    else {Logger.showShortToast(activity.self, result.getMsg());}

  }
}
