/*
 * Back button listener for the pay-password screen; a click finishes the activity and returns to
 * the previous screen.
 */
package com.zallatra.pkuszh.activity.userinfo;

import android.view.View;

/**
 * 设置支付密码页
 * 
 */

class SetPaypasswordBackListener implements View.OnClickListener {
	final SetPaypasswordActivity activity;

	SetPaypasswordBackListener(SetPaypasswordActivity activity){
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
