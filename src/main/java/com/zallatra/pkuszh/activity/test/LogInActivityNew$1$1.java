/*
 * Runs push registration for the logged-in activity on its own thread, printing and swallowing any
 * Exception so a push failure does not disturb the login result.
 */
package com.zallatra.pkuszh.activity.test;

import com.zallatra.pkuszh.push.PushUtils;

class LogInActivityNew$1$1 extends Thread{
	
	final LogInActivityNew$1 callback;

	LogInActivityNew$1$1(LogInActivityNew$1 callback) {
		this.callback = callback;
	}

	@Override
	public void run() {
		try {
			PushUtils.initPush(callback.activity.activity);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
