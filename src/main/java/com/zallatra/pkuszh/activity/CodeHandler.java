/*
 * Handles the pay-password check reply for GetIdentifyCodeActivity. Case 1 with a non-empty body
 * stores the parsed user, then reads status from the same JSON. A positive status with a parsed
 * user sets the length bounds on the activity and opens the next screen, which depends on the
 * user's exist flag. An empty body opens a dialog whose retry button sends the request again to
 * this handler.
 */
package com.zallatra.pkuszh.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.zallatra.pkuszh.R;
import com.zallatra.pkuszh.request.UserReq;
import com.zallatra.pkuszh.util.DialogManager;
import com.zallatra.pkuszh.util.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

class CodeHandler extends Handler{
    final GetIdentifyCodeActivity activity;
    
    CodeHandler(final GetIdentifyCodeActivity activity){
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg){
        switch(msg.what){
            case 1: // 成功获取响应内容
                if(!StringUtils
                        .isEmptyOrNull((String) msg.obj)){

                    activity.user = UserReq.parseUser(
                            activity.activity, (String) msg.obj);

                    JSONObject param;
					try {
						param = new JSONObject((String)msg.obj);
						// The value is discarded, but getString throws JSONException when "msg" is
						// missing, which sends control to the catch below.
						param.getString("msg");
	                    int status = param.getInt("status");
	                    // Example: status 1 continues. A status of 0 or below leaves the user on
	                    // this screen with no message.
	                    boolean isSuccess = status > 0;
	                    if(isSuccess && activity.user != null){
	                    	// When the server gives no bounds, the defaults are 11 for the maximum
	                    	// and 6 for the minimum.
	                    	if(activity.user.getMax() != null){
	                        	activity.maxLength = Integer.parseInt(activity.user.getMax());
	                        } else {
	                        	activity.maxLength = 11;
	                        }
	                        if(activity.user.getMin() != null){
	                        	activity.minLength = Integer.parseInt(activity.user.getMin());
	                        } else {
	                        	activity.minLength = 6;
	                        }
	                        // exist "0" opens CheckPaypasswordActivity. Any other value opens
	                        // PayScoreActivity.
	                        if(activity.user.getExist().equals("0")) {
	                        	Intent intent = new Intent(activity, CheckPaypasswordActivity.class);
	                        	activity.startActivity(intent);
	                        } else {
	                        	Intent intent = new Intent(activity, PayScoreActivity.class);
	                        	activity.startActivity(intent);
	                        }
	                    }
					} catch (JSONException e) {
						e.printStackTrace();
						// Posts an empty what-1 message to this handler, so case 1 runs again with
						// obj left null.
						sendEmptyMessage(1);
					}

                } else {
                    // 获取失败,提示是否重新获取
                    DialogManager.showConfirmDialog(activity.activity, activity.getString(
                                    R.string.dialog_title_hint),
                            activity.getString(R.string.settings_personal_getcode_failure),
                            activity.getString(R.string.dialog_default_cancel),
                            activity.getString(R.string.dialog_default_confirm),
                                    new CancelDialogListener(this), new RetryCodeDialogListener(this));
                }
                break;
        }
    }
}
