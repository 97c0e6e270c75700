/*
 * Receives the reply to the setPayPwd request on the main thread. An empty reply opens a retry
 * dialog. A reply with a positive status starts a pay-password check whose reply goes to the
 * activity's userHandler, and any other status shows the server's msg as a toast.
 */
package com.zallatra.pkuszh.activity.userinfo;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.zallatra.pkuszh.R;
import com.zallatra.pkuszh.request.UserReq;
import com.zallatra.pkuszh.util.DialogManager;
import com.zallatra.pkuszh.util.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

class SetPaypasswordPayPwdHandler extends Handler {
	final SetPaypasswordActivity activity;

	SetPaypasswordPayPwdHandler(SetPaypasswordActivity activity){
		super();
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			JSONObject jsonObject;
			// An empty or null body counts as a load failure: Retry resends setPayPwd and Cancel
			// only dismisses the dialog.
			if (StringUtils.isEmptyOrNull((String) msg.obj)){
				DialogManager.showConfirmDialog(
						activity.self,
						activity.getString(R.string.title_txt),
						"加载失败，是否重新加载?",
						activity.getString(R.string.cancel),
						activity.getString(R.string.confirm),
						new SetPaypasswordPayPwdHandlerCancel(this),
						new SetPaypasswordPayPwdHandlerRetry(this));
				return;
			}
			try {
				jsonObject = new JSONObject((String) msg.obj);
				// msg is read before status, so a reply without msg throws JSONException and is
				// only logged, even when its status is positive.
				String str = jsonObject.getString("msg");
				if (jsonObject.getInt("status") > 0) {

					UserReq.requestCheckPayPwd(activity.self, true, activity.userHandler);

				} else {
					Toast.makeText(activity.self, str, Toast.LENGTH_LONG).show();
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

	}
}
