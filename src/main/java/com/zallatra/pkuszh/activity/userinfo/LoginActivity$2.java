/*
 * Releases push registration for the login screen's context. exitPage posts it with a 100 ms
 * delay.
 */
package com.zallatra.pkuszh.activity.userinfo;

import com.zallatra.pkuszh.push.PushUtils;

class LoginActivity$2 implements Runnable {
    final LoginActivity activity;

    LoginActivity$2(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        PushUtils.releasePush(this.activity.activity);
    }
}
