/*
 * Confirm handler for MyDialog3: it calls the listener's onConfirm first and then dismisses, so
 * the callback runs while the dialog is still showing.
 */
package com.zallatra.pkuszh.view.dialog;

import android.view.View;

class MyDialog3$1 implements View.OnClickListener {
    final MyDialog3 dialog;

    MyDialog3$1(MyDialog3 dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.listener.onConfirm();
        this.dialog.dismiss();
    }
}
