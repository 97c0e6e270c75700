/*
 * Dialog click listener that requests the user info again through UserReq.requestUserInfoType1,
 * using the binding screen's context and its handler, and then dismisses the dialog.
 */
package com.zallatra.pkuszh.activity;

import com.zallatra.pkuszh.request.UserReq;
import com.zallatra.pkuszh.util.CustomAlertDialog;

class BindingCardRefreshListener implements CustomAlertDialog.OnCustomClickListener {
    final BindingCardHandler handler;

    BindingCardRefreshListener(BindingCardHandler bindingCardHandler) {
        this.handler = bindingCardHandler;
    }

    @Override
    public void onClick(CustomAlertDialog dialog) {
        UserReq.requestUserInfoType1(handler.activity.context, true, handler.activity.handler);
        dialog.dismiss();
    }
}
