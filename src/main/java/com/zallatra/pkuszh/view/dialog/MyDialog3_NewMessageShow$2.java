/*
 * Cancel handler for MyDialog3_NewMessageShow: it calls onConfirmText with an empty string and
 * leaves the dialog open.
 */
package com.zallatra.pkuszh.view.dialog;

import android.view.View;

class MyDialog3_NewMessageShow$2 implements View.OnClickListener {
    final MyDialog3_NewMessageShow dialog;

    MyDialog3_NewMessageShow$2(MyDialog3_NewMessageShow dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.listener.onConfirmText("");
    }
}
