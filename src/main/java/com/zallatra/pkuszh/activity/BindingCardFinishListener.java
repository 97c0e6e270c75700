/*
 * Dialog click listener that finishes the binding screen reached through the handler's activity
 * field and then dismisses the dialog.
 */
package com.zallatra.pkuszh.activity;

import com.zallatra.pkuszh.util.CustomAlertDialog;

class BindingCardFinishListener implements CustomAlertDialog.OnCustomClickListener {
    final BindingCardHandler handler;

    BindingCardFinishListener(BindingCardHandler bindingCardHandler) {
        this.handler = bindingCardHandler;
    }

    @Override
    public void onClick(CustomAlertDialog dialog) {
        this.handler.activity.finish();
        dialog.dismiss();
    }
}
