/*
 * Handles the pick-photo button click by setting sourceType to 1 and sending the reply request
 * with log code 1.
 */
package com.zallatra.pkuszh.activity.test;

import android.view.View;

class TestActivity$1 implements View.OnClickListener {
	final TestActivity activity;

	TestActivity$1(TestActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		this.activity.sourceType = 1;
		this.activity.sendRequest(1);
	}
}
