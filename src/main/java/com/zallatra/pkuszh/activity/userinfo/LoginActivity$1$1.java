/*
 * Background thread that calls PushUtils.initPush with the login screen as context after a
 * successful login. Any exception is printed and dropped, so the login flow continues.
 */
package com.zallatra.pkuszh.activity.userinfo;

import com.zallatra.pkuszh.push.PushUtils;

class LoginActivity$1$1 extends Thread {
    final LoginActivity$1 loginHandler;

    LoginActivity$1$1(LoginActivity$1 loginHandler) {
        this.loginHandler = loginHandler;
    }

    @Override
    public void run() {
        try {
            PushUtils.initPush(this.loginHandler.activity.activity);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
