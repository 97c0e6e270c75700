package com.zallatra.pkuszh.activity;

import com.zallatra.pkuszh.request.FenyuanReq;
import com.zallatra.pkuszh.util.CustomAlertDialog;

/**
 * Confirm in the load-failure dialog sends the department-group request for unitId again, whose
 * reply goes back to classHandler. It then closes the dialog.
 */
class RetryConfirmListener implements CustomAlertDialog.OnCustomClickListener{
	
	final ClassHandler handler;
	RetryConfirmListener(final ClassHandler handler){
		this.handler = handler;
	}
	
	@Override
	public void onClick(CustomAlertDialog customDialog){
		FenyuanReq.requestDepListGroup(handler.activity.activity, handler.activity.unitId, true, handler.activity.classHandler);
		customDialog.dismiss();
	}
}
