/*
 * Receives the reply to the pay-password check started by SetPaypasswordPayPwdHandler and to the
 * retry from SetPaypasswordUserHandlerRetry. It stores the parsed user on the activity. On a
 * positive status it shows a success toast and opens JiFenChongZhiActivity with type "2". On any
 * other status it shows the server's msg, and on an empty reply it offers a retry dialog.
 */
package com.zallatra.pkuszh.activity.userinfo;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.zallatra.pkuszh.R;
import com.zallatra.pkuszh.activity.JiFenChongZhiActivity;
import com.zallatra.pkuszh.request.UserReq;
import com.zallatra.pkuszh.util.DialogManager;
import com.zallatra.pkuszh.util.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 设置支付密码页
 * 
 */

class SetPaypasswordUserHandler extends Handler {
	final SetPaypasswordActivity activity;

	SetPaypasswordUserHandler(SetPaypasswordActivity activity){
		super();
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			JSONObject jsonObject;
			if (StringUtils.isEmptyOrNull((String) msg.obj)) {
				DialogManager.showConfirmDialog(
						activity.self,
						activity.getString(R.string.title_txt),
						"加载失败，是否重新加载?",
						activity.getString(R.string.cancel),
						activity.getString(R.string.confirm),
						new SetPaypasswordUserHandlerCancel(this),
						new SetPaypasswordUserHandlerRetry(this));
				return;
			}
			// The user is parsed before the status is checked, so activity.user is replaced even
			// when the reply reports a failure.
			activity.user = UserReq.parseUser(activity.self, (String) msg.obj);
			try {
				jsonObject = new JSONObject((String) msg.obj);
				String str = jsonObject.getString("msg");
				if (jsonObject.getInt("status") > 0) {
					Toast.makeText(activity.self, "支付密码设置成功", Toast.LENGTH_LONG).show();
					Intent intent = new Intent(activity,JiFenChongZhiActivity.class);
					intent.putExtra("type","2");
					// The pay-password screen is not finished here, so it stays on the back stack
					// under the opened screen.
					activity.startActivity(intent);
				} else {
					Toast.makeText(activity.self, str, Toast.LENGTH_LONG).show();
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

	}
}
