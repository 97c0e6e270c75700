/*
 * Cancel button of the retry dialog shown by SetPaypasswordPayPwdHandler; it only dismisses the
 * dialog and sends no request.
 */
package com.zallatra.pkuszh.activity.userinfo;

import com.zallatra.pkuszh.util.CustomAlertDialog;

class SetPaypasswordPayPwdHandlerCancel implements
		CustomAlertDialog.OnCustomClickListener {
	final SetPaypasswordPayPwdHandler handler;

	SetPaypasswordPayPwdHandlerCancel(SetPaypasswordPayPwdHandler handler){
		this.handler = handler;
	}

	@Override
	public void onClick(CustomAlertDialog dialog) {
		dialog.dismiss();
	}
}
