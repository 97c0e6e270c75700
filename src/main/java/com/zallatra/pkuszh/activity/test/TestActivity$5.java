/*
 * Receives the image upload outcome, logs it and forwards the response or error text to the
 * activity's handler. Success uses code 1 and error uses code 0, and the handler shows the toast.
 */
package com.zallatra.pkuszh.activity.test;

import com.zallatra.pkuszh.network.UploadFile;
import com.zallatra.pkuszh.util.ApplicationUtil;
import com.zallatra.pkuszh.util.Logger;

class TestActivity$5 implements UploadFile.OkCallListener {
	final TestActivity activity;

	TestActivity$5(TestActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String response) {
		Logger.logErrorWithTag("onsuccess", response);
		ApplicationUtil.sendMessage(this.activity.handler, response, 1);
	}

	@Override
	public void onError(String err) {
		Logger.logErrorWithTag("onfail", err);
		ApplicationUtil.sendMessage(this.activity.handler, err, 0);
	}
}
