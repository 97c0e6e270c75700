/*
 * Shared focus listener for the three input fields: a focus change on any of them refreshes all
 * three clear buttons through ViewCommonUtils, so each button follows its own field's current
 * focus.
 */
package com.zallatra.pkuszh.activity.regist;

import android.view.View;

import com.zallatra.pkuszh.util.ViewCommonUtils;

// 设置焦点 的监听事件
public class UserRegistActivity$MyFocusedListener implements View.OnFocusChangeListener {
	final UserRegistActivity activity;

	public UserRegistActivity$MyFocusedListener(UserRegistActivity activity) { this.activity = activity; }

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		ViewCommonUtils.updateClearButtonOnFocus(activity.phoneEdit, activity.phoneClearImage);
		ViewCommonUtils.updateClearButtonOnFocus(activity.codeEdit, activity.codeClearImage);
		ViewCommonUtils.updateClearButtonOnFocus(activity.passwordEdit, activity.passwordClearImage);
	}
}
