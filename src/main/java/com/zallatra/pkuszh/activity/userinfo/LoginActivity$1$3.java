/*
 * Retry-dialog listener that resends the login request with the phone and password saved at the
 * last attempt. It passes the same handler, so the reply comes back to LoginActivity$1, and then
 * dismisses the dialog.
 */
package com.zallatra.pkuszh.activity.userinfo;

import com.zallatra.pkuszh.request.LoginReq;
import com.zallatra.pkuszh.util.CustomAlertDialog;
import com.zallatra.pkuszh.util.CustomAlertDialog.OnCustomClickListener;

class LoginActivity$1$3 implements CustomAlertDialog.OnCustomClickListener {
    final LoginActivity$1 loginHandler;

    LoginActivity$1$3(LoginActivity$1 loginHandler) {
        this.loginHandler = loginHandler;
    }

    @Override
    public void onClick(CustomAlertDialog dialog) {
        LoginReq.requestLogin(this.loginHandler.activity.activity, this.loginHandler.activity.phone, this.loginHandler.activity.password, true, this.loginHandler.activity.handler);
        dialog.dismiss();
    }
}
