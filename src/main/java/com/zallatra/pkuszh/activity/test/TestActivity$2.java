/*
 * Starts photo selection when the image view is tapped; this also resets the destination photo
 * path.
 */
package com.zallatra.pkuszh.activity.test;

import android.view.View;

class TestActivity$2 implements View.OnClickListener {
	final TestActivity activity;

	TestActivity$2(TestActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		this.activity.choosePhoto();
	}
}
