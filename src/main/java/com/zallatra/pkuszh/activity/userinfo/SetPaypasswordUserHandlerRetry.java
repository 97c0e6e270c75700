/*
 * Retry button of the failure dialog from SetPaypasswordUserHandler. It sends the current password
 * field text through UserReq.requestSetPayPwd with userHandler as receiver, then dismisses the
 * dialog.
 */
package com.zallatra.pkuszh.activity.userinfo;

import com.zallatra.pkuszh.request.UserReq;
import com.zallatra.pkuszh.util.CustomAlertDialog;

/**
 * 设置支付密码页
 * 
 */

class SetPaypasswordUserHandlerRetry implements
		CustomAlertDialog.OnCustomClickListener {
	final SetPaypasswordUserHandler handler;

	SetPaypasswordUserHandlerRetry(SetPaypasswordUserHandler handler){
		this.handler = handler;
	}

	@Override
	public void onClick(CustomAlertDialog dialog) {
		UserReq.requestSetPayPwd(handler.activity.self, true, handler.activity.passwordInput.getText().toString(), handler.activity.userHandler);
		dialog.dismiss();
	}
}
