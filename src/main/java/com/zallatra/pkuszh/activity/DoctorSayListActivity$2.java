/*
 * Send button handler: it reads the typed text into the activity's replyContent and rejects empty
 * input with a toast. Otherwise it posts the reply against the notice at selectedPosition, and the
 * reply handler later reads replyContent back to build the local comment.
 */
package com.zallatra.pkuszh.activity;

import android.view.View;
import android.widget.Toast;

import com.zallatra.pkuszh.util.StringUtils;

class DoctorSayListActivity$2 implements View.OnClickListener{

	final DoctorSayListActivity activity;

	DoctorSayListActivity$2(DoctorSayListActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Stored on the activity rather than locally because the reply handler needs it after the
		// server answers.
		activity.replyContent = activity.replyEditText.getText().toString();
		if (StringUtils.isEmptyOrNull(activity.replyContent)) {
			Toast.makeText(activity.activity, "请输入回复内容", Toast.LENGTH_SHORT).show();
			return;
		}else {
			activity.replyNotice(activity.activity,
					activity.replyContent,
					activity.notices.get(activity.selectedPosition).getNid(), true,
					activity.replyHandler);
			// Turning off focusability takes focus away from the field, which sends the focus
			// listener down its hide path.
			activity.replyEditText.setText("");
			activity.replyEditText.setFocusable(false);
			activity.replyEditText.setFocusableInTouchMode(false);
		}
		
	}
}
