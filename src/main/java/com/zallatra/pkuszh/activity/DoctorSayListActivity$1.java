/*
 * Reacts to focus changes on the activity's reply field by switching the reply bar and the input
 * method, working only through the activity's shared view fields.
 */
package com.zallatra.pkuszh.activity;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

// 获得焦点时显示回复栏并弹出软键盘，失去焦点时隐藏
class DoctorSayListActivity$1 implements View.OnFocusChangeListener{

	final DoctorSayListActivity activity;

	DoctorSayListActivity$1(DoctorSayListActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if (hasFocus) {
			activity.replyLayout.setVisibility(View.VISIBLE);
			InputMethodManager imm = (InputMethodManager) activity.activity
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			// toggleSoftInput flips the keyboard's current state rather than forcing it open.
			imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
		} else {
			activity.replyLayout.setVisibility(View.GONE);

			InputMethodManager imm = (InputMethodManager) activity.activity
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			// Closing the keyboard needs the window token of the reply field that currently holds
			// it.
			imm.hideSoftInputFromWindow(
					activity.replyEditText.getWindowToken(), 0);
		}
	}
}
