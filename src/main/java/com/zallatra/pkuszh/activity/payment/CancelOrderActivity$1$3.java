/*
 * Retry-prompt listener that resends the cancel request with the arguments the commit button uses:
 * the current yuyueId and refundWay, 0, true and the activity handler. It then dismisses the
 * dialog.
 */
package com.zallatra.pkuszh.activity.payment;

import com.zallatra.pkuszh.request.PayMentReq;
import com.zallatra.pkuszh.util.CustomAlertDialog;
import com.zallatra.pkuszh.util.CustomAlertDialog.OnCustomClickListener;

class CancelOrderActivity$1$3 implements CustomAlertDialog.OnCustomClickListener {
	final CancelOrderActivity$1 handler;

	CancelOrderActivity$1$3(CancelOrderActivity$1 handler) {
		this.handler = handler;
	}

	@Override
	public void onClick(CustomAlertDialog dialog) {
		PayMentReq.requestCancelOrder(handler.activity.activity, handler.activity.yuyueId, handler.activity.refundWay, 0,
				true, handler.activity.handler);
		dialog.dismiss();
	}
}
