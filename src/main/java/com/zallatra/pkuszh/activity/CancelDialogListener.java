/*
 * Cancel action for CodeHandler's failure dialog: it only dismisses the dialog, so no new request
 * is sent and the code screen stays as it was.
 */
package com.zallatra.pkuszh.activity;

import com.zallatra.pkuszh.util.CustomAlertDialog;

class CancelDialogListener implements CustomAlertDialog.OnCustomClickListener {

	final CodeHandler handler ;
	CancelDialogListener(final CodeHandler handler) {
		this.handler = handler;
	}

	@Override
	public void onClick(CustomAlertDialog customDialog) {
		customDialog.dismiss();
	}
}
