/*
 * Cancel handler for MyDialog3: it reports the cancel as onConfirmText with an empty string, then
 * dismisses the dialog.
 */
package com.zallatra.pkuszh.view.dialog;

import android.view.View;

class MyDialog3$2 implements View.OnClickListener {
    final MyDialog3 dialog;

    MyDialog3$2(MyDialog3 dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.listener.onConfirmText("");
        this.dialog.dismiss();
    }
}
