/*
 * Initialises push for the activity off the UI thread after registration succeeds; any exception
 * is printed and swallowed.
 */
package com.zallatra.pkuszh.activity.regist;

import com.zallatra.pkuszh.push.PushUtils;

class UserRegistActivity$2$1 extends Thread {
	UserRegistActivity$2$1(UserRegistActivity$2 handler) { this.handler = handler; }

	final UserRegistActivity$2 handler;

	@Override
	public void run() {
		try {
			PushUtils.initPush(handler.activity.activity);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
