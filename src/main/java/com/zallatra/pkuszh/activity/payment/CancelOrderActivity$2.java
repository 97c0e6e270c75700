/*
 * Commit-button listener: while no refund-type row has set refundWay, it only shows a toast and
 * sends nothing. Otherwise it sends the cancel request for the current yuyueId and refundWay to
 * the activity handler.
 */
package com.zallatra.pkuszh.activity.payment;

import android.view.View;

import com.zallatra.pkuszh.request.PayMentReq;
import com.zallatra.pkuszh.util.StringUtils;
import com.zallatra.pkuszh.util.Until;

class CancelOrderActivity$2 implements View.OnClickListener {
	final CancelOrderActivity activity;

	CancelOrderActivity$2(CancelOrderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (StringUtils.isEmptyOrNull(activity.refundWay)) {
			Until.showToast(activity.activity, "请选择一种退费方式");
		} else {
			PayMentReq.requestCancelOrder(activity.activity, activity.yuyueId, activity.refundWay, 0, true,
					activity.handler);
		}
	}
}
