/*
 * Confirm handler for MyDialog3_NewMessageShow: it calls the listener's onConfirm but does not
 * dismiss, so closing is left to the listener.
 */
package com.zallatra.pkuszh.view.dialog;

import android.view.View;

class MyDialog3_NewMessageShow$1 implements View.OnClickListener {
    final MyDialog3_NewMessageShow dialog;

    MyDialog3_NewMessageShow$1(MyDialog3_NewMessageShow dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.listener.onConfirm();
    }
}
