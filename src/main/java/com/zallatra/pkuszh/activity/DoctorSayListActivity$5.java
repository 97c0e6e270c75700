/*
 * Handles the reply to a like request: a positive status animates the like label and raises the
 * shown count of the row at msg.what, and any other status shows the server's msg text.
 */
package com.zallatra.pkuszh.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.zallatra.pkuszh.util.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

class DoctorSayListActivity$5 extends Handler{

	final DoctorSayListActivity activity;

	DoctorSayListActivity$5(DoctorSayListActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		// A null or empty reply is ignored silently, and malformed JSON is only logged.
		if (msg.obj != null && !StringUtils.isEmptyOrNull((String) msg.obj)) {
			try {
				JSONObject jsonObject = new JSONObject(
						(String) msg.obj);
				int status = jsonObject.getInt("status");
				String str = jsonObject.getString("msg");
				if (status > 0) {
					// msg.what carries the list position that likeNotice received as its action
					// argument.
					activity.refreshLikeCount(msg.what);
				} else {
					Toast.makeText(activity.activity, str, Toast.LENGTH_SHORT).show();
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
}
