/*
 * Handles the reply to the request sent by UpdJudgmentActivity.submitJudgment. The activity
 * creates this Handler as a field, so replies run on the thread that built the activity. Only what
 * 0 is handled, and its obj carries the response body as a String. A JSON status above zero
 * records a success event, sets a result if the caller asked for one, and finishes the screen. Any
 * other status records a failure event and shows the server's msg as a toast. An empty body opens
 * a confirm dialog whose two actions are UpdJudgmentActivity$1$1 and UpdJudgmentActivity$1$2.
 */
package com.zallatra.pkuszh.activity.registration;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;

import com.zallatra.pkuszh.util.DialogManager;
import com.zallatra.pkuszh.util.StringUtils;
import com.zallatra.pkuszh.util.Until;
import com.zallatra.pkuszh.util.mobclickagent.UmengMobclickAgentUntil;

import org.json.JSONObject;

class UpdJudgmentActivity$1 extends Handler {
  final UpdJudgmentActivity hostActivity;

  UpdJudgmentActivity$1(UpdJudgmentActivity activity) {
    this.hostActivity = activity;
  }
  
  @Override
  @SuppressLint({"NewApi"})
  public void handleMessage(Message msg) {
	    switch (msg.what)
	    {
	    default: 
	      break;
	    case 0:
	      if (!StringUtils.isEmptyOrNull((String)msg.obj)) {
	        try {
	          JSONObject jsonObject = new JSONObject((String)msg.obj);
	          int status = jsonObject.getInt("status");
	          String message = jsonObject.getString("msg");
	          // A status of zero or below counts as failure.
	          if (status > 0) {
	            UmengMobclickAgentUntil.recordEvent(this.hostActivity.hostActivity, "promptsubmitdescription_fillin_success");
	            
	            if (this.hostActivity.needResult) {
	              // -1 is Activity.RESULT_OK. needResult is true only when the intent carried
	              // OrderSuccesStatus as true.
	              this.hostActivity.setResult(-1);
	            }
	            this.hostActivity.finish();
	          } else {
	            UmengMobclickAgentUntil.recordEvent(this.hostActivity.hostActivity, "promptsubmitdescription_fillin_fail");
	            Until.showToast(this.hostActivity.hostActivity, message);
	          }
	        } catch (Exception e) {
	          e.printStackTrace();
	          // sendEmptyMessage(0) posts a message whose obj is null. When a parse fails, the
	          // next pass therefore takes the empty-body branch and shows the retry dialog.
	          sendEmptyMessage(0);
	        }
	      } else {
	        // empty response: offer to retry the submission
	        DialogManager.showConfirmDialog(this.hostActivity.hostActivity, this.hostActivity.getString(2131165919), this.hostActivity.getString(2131165245), this.hostActivity.getString(2131165339), this.hostActivity.getString(2131165400), new UpdJudgmentActivity$1$1(this), new UpdJudgmentActivity$1$2(this));
	      }
	      break;
	    }
  }
}
