/*
 * Receives the card-upload reply on the main thread and finishes the flow started by
 * uploadCardImage. For message 17 it dismisses the loading dialog and then parses the body. A
 * status above zero either returns a result intent with code 6 and finishes, or calls
 * submitPatient, depending on returnResultMode; any other status shows the server msg as a toast.
 */
package com.zallatra.pkuszh.activity.patients.UploadIDCard;

import android.os.Handler;
import android.os.Message;

import com.zallatra.pkuszh.R;
import com.zallatra.pkuszh.util.Logger;
import com.zallatra.pkuszh.util.StringUtils;

import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * onCreate passes the same activity as both constructor arguments.
 */
class CommonUploadPatientActivityMyHandler extends Handler {

    /**
     * Only checked for null before a message is handled; the work itself goes through the activity
     * field.
     */
    private WeakReference<CommonUploadPatientActivity> activityRef;
    /**
     * Strong reference used for every dialog, result and request call.
     */
    final CommonUploadPatientActivity activity;

    CommonUploadPatientActivityMyHandler(CommonUploadPatientActivity activity, CommonUploadPatientActivity activity2) {
        this.activity = activity;
        this.activityRef = new WeakReference<CommonUploadPatientActivity>(activity2);
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        CommonUploadPatientActivity patientActivity = activityRef.get();
        if (patientActivity != null) {
            switch (msg.what) {
                case 17: // card image upload result
                    JSONObject jsonObject = null;
                    // The dialog is dismissed before any branch, so it also closes on failure.
                    if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
                        activity.loadingDialog.dismiss();
                    }
                    // A null or empty body means the worker caught a network error or got nothing
                    // back.
                    if (msg == null || StringUtils.isEmptyOrNull((String) msg.obj)) {
                        Logger.showShortToast(activity.activity2, activity.getString(R.string.com_network_req_failed_tips));
                        return;
                    }
                    try {
                        jsonObject = new JSONObject((String) msg.obj);
                        // For example, {"status":1,"data":{"img":"x"}} takes the success branch,
                        // while a status of 0 shows msg as a toast.
                        if (jsonObject.getInt("status") > 0) {
                            if(activity.returnResultMode){
                                activity.setResult(6,activity.buildResultIntent(jsonObject));
                                activity.finish();
                            }else {
                                activity.submitPatient(jsonObject);
                            }
                        } else
                            Logger.showShortToast(activity.activity2, jsonObject.getString("msg"));
                    }catch (JSONException ex){
                        Logger.showShortToast(activity.activity2, activity.getString(R.string.com_network_req_failed_tips));
                        ex.printStackTrace();
                    }

                    break;
                default:
                    break;
            }
        }

    }
}
