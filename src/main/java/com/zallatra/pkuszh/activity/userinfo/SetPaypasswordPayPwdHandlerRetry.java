/*
 * Retry button of the failure dialog from SetPaypasswordPayPwdHandler. It rebuilds the setPayPwd
 * parameters from the stored f_id and city_id plus the current text of the password field, sends
 * them with payPwdHandler as receiver, then dismisses the dialog.
 */
package com.zallatra.pkuszh.activity.userinfo;

import com.zallatra.pkuszh.network.ConnectionUntil;
import com.zallatra.pkuszh.util.CustomAlertDialog;
import com.zallatra.pkuszh.util.PreferencesHelper;

import java.util.HashMap;

class SetPaypasswordPayPwdHandlerRetry implements
		CustomAlertDialog.OnCustomClickListener {
	final SetPaypasswordPayPwdHandler handler;

	SetPaypasswordPayPwdHandlerRetry(SetPaypasswordPayPwdHandler handler){
		this.handler = handler;
	}

	@Override
	public void onClick(CustomAlertDialog dialog) {
		PreferencesHelper p = new PreferencesHelper(
				handler.activity.self);
		String f_id = p.getValue("f_id");
		String city_id = p.getValue("city_id");
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("f_id", f_id);
		params.put("city_id", city_id);
		params.put("paypwd",
				handler.activity.passwordInput.getText().toString());

		// The password is read from the field at click time, so any edits made since the first
		// submit are what get sent.
		ConnectionUntil.requestWithMap(handler.activity.self, params, "setPayPwd",
				"user", 0, true, handler.activity.payPwdHandler);
		dialog.dismiss();
	}
}
