/*
 * Submit button listener: it checks the password length and, when the length is in range, sends a
 * setPayPwd request to the user module. It passes 1, the what value that
 * SetPaypasswordPayPwdHandler handles, with payPwdHandler as receiver.
 */
package com.zallatra.pkuszh.activity.userinfo;

import android.view.View;
import android.widget.Toast;

import com.zallatra.pkuszh.network.ConnectionUntil;
import com.zallatra.pkuszh.util.PreferencesHelper;

import java.util.HashMap;

/**
 * 设置支付密码页
 * 
 */

class SetPaypasswordSubmitListener implements View.OnClickListener {
	final SetPaypasswordActivity activity;

	SetPaypasswordSubmitListener(SetPaypasswordActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Length is measured after trimming, so "abc" padded with spaces counts as 3 and is
		// rejected; the accepted range is 6 to 20 characters inclusive.
		if (activity.passwordInput.getText().toString().trim().length() < 6) {
			Toast.makeText(activity.self, "密码长度不能小于6位", Toast.LENGTH_LONG)
					.show();
		} else if (activity.passwordInput.getText().toString().trim().length() > 20) {
			Toast.makeText(activity.self, "密码长度不能大于20位",
					Toast.LENGTH_LONG).show();

		} else {
			// f_id and city_id come from stored preferences, not from this screen.
			PreferencesHelper p = new PreferencesHelper(activity.self);
			String f_id = p.getValue("f_id");
			String city_id = p.getValue("city_id");
			HashMap<String, String> params = new HashMap<String, String>();
			params.put("f_id", f_id);
			params.put("city_id", city_id);
			params.put("paypwd", activity.passwordInput.getText().toString());

			ConnectionUntil.requestWithMap(activity.self, params, "setPayPwd",
					"user", 1, true, activity.payPwdHandler);
		}

	}
}
