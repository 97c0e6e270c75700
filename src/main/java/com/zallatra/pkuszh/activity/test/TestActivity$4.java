/*
 * Shows each message's obj as a long toast. Upload callbacks post here, so the toast runs on the
 * thread this Handler belongs to rather than on the upload's thread.
 */
package com.zallatra.pkuszh.activity.test;

import android.os.Handler;
import android.os.Message;

import com.zallatra.pkuszh.util.Logger;

class TestActivity$4 extends Handler {
	final TestActivity activity;

	TestActivity$4(TestActivity activity) {
		this.activity = activity;
	}

	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		Logger.showLongToast(this.activity.activity, msg.obj.toString());
	}
}
