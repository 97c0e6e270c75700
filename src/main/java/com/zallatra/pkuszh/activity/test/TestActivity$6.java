/*
 * CommonCallback passed along with the image upload; it declares no behavior of its own.
 */
package com.zallatra.pkuszh.activity.test;

import com.zallatra.pkuszh.callback.LogicCallback;

class TestActivity$6 implements LogicCallback.CommonCallback {
	final TestActivity activity;

	TestActivity$6(TestActivity activity) {
		this.activity = activity;
	}
}
