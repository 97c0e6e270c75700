/*
 * Listens to the agreement checkbox: unchecking it records a usage event, and every change,
 * checked or not, recomputes through updateConfirmButton whether the confirm button is enabled.
 */
package com.zallatra.pkuszh.activity.regist;

import android.widget.CompoundButton;

import com.zallatra.pkuszh.util.mobclickagent.UmengMobclickAgentUntil;

class UserRegistActivity$1 implements CompoundButton.OnCheckedChangeListener {
	UserRegistActivity$1(UserRegistActivity activity) { this.activity = activity; }

	final UserRegistActivity activity;

	@Override
	public void onCheckedChanged(CompoundButton buttonView,
								 boolean isChecked) {
		if (!isChecked) { // 不选中
			UmengMobclickAgentUntil.recordEvent(activity.activity,
					"user_protocol_cancel_selection_click");
		}
		activity.updateConfirmButton();
	}
}
