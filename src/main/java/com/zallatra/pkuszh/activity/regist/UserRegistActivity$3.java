/*
 * Counts down sixty seconds on a background thread, posting a what=1 message through the
 * activity's handler every second with arg1 going from 59 down to 0.
 */
package com.zallatra.pkuszh.activity.regist;

import android.os.Message;

class UserRegistActivity$3 implements Runnable {
	UserRegistActivity$3(UserRegistActivity activity) { this.activity = activity; }

	final UserRegistActivity activity;

	@Override
	public void run() {
		for (int i = 1; i < 61; i++) {
			try {
				Thread.sleep(1000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			Message message = new Message();
			message.arg1 = 60 - i;
			message.what = 1;
			activity.handler.sendMessage(message);
		}
	}
}
