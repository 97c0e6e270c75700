/*
 * Cancel button of the retry dialog from SetPaypasswordUserHandler; it dismisses the dialog
 * without sending any request.
 */
package com.zallatra.pkuszh.activity.userinfo;

import com.zallatra.pkuszh.util.CustomAlertDialog;

/**
 * 设置支付密码页
 * 
 */

class SetPaypasswordUserHandlerCancel implements
		CustomAlertDialog.OnCustomClickListener {
	final SetPaypasswordUserHandler handler;

	SetPaypasswordUserHandlerCancel(SetPaypasswordUserHandler handler){
		this.handler = handler;
	}

	@Override
	public void onClick(CustomAlertDialog dialog) {
		dialog.dismiss();
	}
}
