/*
 * Dialog click listener that closes the binding screen according to its mode. Member-edit mode
 * returns RESULT_OK with an intent naming MemEditActivity, service-fragment mode just finishes,
 * and take-number, order and report modes go through finishWithResult. Any other mode leaves the
 * screen open, and the dialog is dismissed either way.
 */
package com.zallatra.pkuszh.activity;

import android.app.Activity;
import android.content.Intent;

import com.zallatra.pkuszh.activity.userinfo.MemEditActivity;
import com.zallatra.pkuszh.util.CustomAlertDialog;

class BindingCardExitListener implements CustomAlertDialog.OnCustomClickListener {
    final BindingCardHandler handler;

    BindingCardExitListener(BindingCardHandler bindingCardHandler) {
        this.handler = bindingCardHandler;
    }

    @Override
    public void onClick(CustomAlertDialog dialog) {
        if(handler.activity.isMemberEdit){
            Intent intent = new Intent(handler.activity.context,MemEditActivity.class);
            handler.activity.setResult(Activity.RESULT_OK, intent);
            handler.activity.finish();
        }else if(handler.activity.isServiceFragment){
            handler.activity.finish();
        }else if(handler.activity.isTakeNo || handler.activity.isOrderPage || handler.activity.isHospitalReport){
            handler.activity.finishWithResult();
        }
        dialog.dismiss();
    }
}
