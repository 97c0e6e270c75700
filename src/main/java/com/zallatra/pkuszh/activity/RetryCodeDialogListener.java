/*
 * Retry action for CodeHandler's failure dialog. It sends the pay-password check request again, so
 * the reply goes back to the same handler, then closes the dialog.
 */
package com.zallatra.pkuszh.activity;

import com.zallatra.pkuszh.request.UserReq;
import com.zallatra.pkuszh.util.CustomAlertDialog;

class RetryCodeDialogListener implements CustomAlertDialog.OnCustomClickListener {

	final CodeHandler handler ;
	RetryCodeDialogListener(final CodeHandler handler) {
		this.handler = handler;
	}

	@Override
	public void onClick(CustomAlertDialog customDialog) {
		// The reply goes to the activity's handler, which is CodeHandler, so a second failure
		// opens this dialog again.
		UserReq.requestCheckPayPwd(handler.activity.activity, true, handler.activity.handler);
		customDialog.dismiss();
	}
}
