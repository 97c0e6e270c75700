/*
 * Confirm handler for MyDialog7: it passes the EditText's current text, which may be empty, to the
 * listener and then dismisses.
 */
package com.zallatra.pkuszh.view.dialog;

import android.view.View;

class MyDialog7$1 implements View.OnClickListener {
    final MyDialog7 dialog;

    MyDialog7$1(MyDialog7 dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.listener.onConfirm(this.dialog.editText.getText().toString());
        this.dialog.dismiss();
    }
}
