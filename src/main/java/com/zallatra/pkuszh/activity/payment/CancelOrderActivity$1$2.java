/*
 * Retry-prompt listener for a failed cancel submission that only dismisses the dialog, leaving the
 * page and the chosen refund way as they were.
 */
package com.zallatra.pkuszh.activity.payment;

import com.zallatra.pkuszh.util.CustomAlertDialog;
import com.zallatra.pkuszh.util.CustomAlertDialog.OnCustomClickListener;

class CancelOrderActivity$1$2 implements CustomAlertDialog.OnCustomClickListener {
	final CancelOrderActivity$1 handler;

	CancelOrderActivity$1$2(CancelOrderActivity$1 handler) {
		this.handler = handler;
	}

	@Override
	public void onClick(CustomAlertDialog dialog) {
		dialog.dismiss();
	}
}
