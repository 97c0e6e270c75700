/*
 * Retry-prompt listener for a failed page-data load that repeats the onCreate request for the
 * activity's yuyueId with the same arguments (1, true, the activity handler), then dismisses the
 * dialog.
 */
package com.zallatra.pkuszh.activity.payment;

import com.zallatra.pkuszh.request.PayMentReq;
import com.zallatra.pkuszh.util.CustomAlertDialog;
import com.zallatra.pkuszh.util.CustomAlertDialog.OnCustomClickListener;

class CancelOrderActivity$1$5 implements CustomAlertDialog.OnCustomClickListener {
	final CancelOrderActivity$1 handler;

	CancelOrderActivity$1$5(CancelOrderActivity$1 handler) {
		this.handler = handler;
	}

	@Override
	public void onClick(CustomAlertDialog dialog) {
		PayMentReq.requestCancelOrderList(handler.activity.activity, handler.activity.yuyueId, 1, true,
				handler.activity.handler);
		dialog.dismiss();
	}
}
