/*
 * Click listener for the dialog shown after a successful cancel submission: it finishes the owning
 * activity, then dismisses the dialog.
 */
package com.zallatra.pkuszh.activity.payment;

import com.zallatra.pkuszh.util.CustomAlertDialog;
import com.zallatra.pkuszh.util.CustomAlertDialog.OnCustomClickListener;

class CancelOrderActivity$1$1 implements CustomAlertDialog.OnCustomClickListener {
	final CancelOrderActivity$1 handler;

	CancelOrderActivity$1$1(CancelOrderActivity$1 handler) {
		this.handler = handler;
	}

	@Override
	public void onClick(CustomAlertDialog dialog) {
		handler.activity.finish();
		dialog.dismiss();
	}
}
