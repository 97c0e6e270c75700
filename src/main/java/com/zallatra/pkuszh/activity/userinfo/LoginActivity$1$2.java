/*
 * Retry-dialog listener that closes the login screen and then dismisses the dialog, giving up on
 * the failed login without resending it.
 */
package com.zallatra.pkuszh.activity.userinfo;

import com.zallatra.pkuszh.util.CustomAlertDialog;
import com.zallatra.pkuszh.util.CustomAlertDialog.OnCustomClickListener;

class LoginActivity$1$2 implements CustomAlertDialog.OnCustomClickListener {
    final LoginActivity$1 loginHandler;

    LoginActivity$1$2(LoginActivity$1 loginHandler) {
        this.loginHandler = loginHandler;
    }

    @Override
    public void onClick(CustomAlertDialog dialog) {
        this.loginHandler.activity.finish();
        dialog.dismiss();
    }
}
