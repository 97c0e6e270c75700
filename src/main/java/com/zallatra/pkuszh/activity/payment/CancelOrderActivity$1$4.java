/*
 * Retry-prompt listener for a failed page-data load that only dismisses the dialog; no new request
 * is sent, so nothing gets bound.
 */
package com.zallatra.pkuszh.activity.payment;

import com.zallatra.pkuszh.util.CustomAlertDialog;
import com.zallatra.pkuszh.util.CustomAlertDialog.OnCustomClickListener;

class CancelOrderActivity$1$4 implements CustomAlertDialog.OnCustomClickListener {
	final CancelOrderActivity$1 handler;

	CancelOrderActivity$1$4(CancelOrderActivity$1 handler) {
		this.handler = handler;
	}

	@Override
	public void onClick(CustomAlertDialog dialog) {
		dialog.dismiss();
	}
}
