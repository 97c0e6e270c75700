package com.zallatra.pkuszh.activity;

import com.zallatra.pkuszh.request.CityReq;
import com.zallatra.pkuszh.util.CustomAlertDialog;

/**
 * Confirm in the load-failure dialog sends a city-list request whose reply goes back to
 * classHandler. It then closes the dialog.
 */
class RetryConfirmListener implements CustomAlertDialog.OnCustomClickListener{
	
	final ClassHandler handler;
	RetryConfirmListener(final ClassHandler handler){
		this.handler = handler;
	}
	
	@Override
	public void onClick(CustomAlertDialog customDialog){
		CityReq.requestAllCities(handler.activity.activity, true, handler.activity.classHandler);
		customDialog.dismiss();
	}
}
