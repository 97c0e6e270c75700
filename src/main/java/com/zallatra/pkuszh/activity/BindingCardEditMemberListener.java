/*
 * Dialog click listener that finishes the binding screen with RESULT_OK and an intent naming
 * MemEditActivity, but only when that screen was opened from a card list item. It dismisses the
 * dialog in every case and reads the screen's state through the handler's activity field.
 */
package com.zallatra.pkuszh.activity;

import android.app.Activity;
import android.content.Intent;

import com.zallatra.pkuszh.activity.userinfo.MemEditActivity;
import com.zallatra.pkuszh.util.CustomAlertDialog;

class BindingCardEditMemberListener implements CustomAlertDialog.OnCustomClickListener {
    final BindingCardHandler handler;

    BindingCardEditMemberListener(BindingCardHandler bindingCardHandler) {
        this.handler = bindingCardHandler;
    }

    @Override
    public void onClick(CustomAlertDialog dialog) {
        if(handler.activity.isListViewItem){
            Intent intent = new Intent(handler.activity.context,MemEditActivity.class);
            handler.activity.setResult(Activity.RESULT_OK, intent);
            handler.activity.finish();
        }
        dialog.dismiss();
    }
}
