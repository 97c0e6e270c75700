/*
 * Handles MyDialog2's single button by cancelling the dialog, which also fires any registered
 * cancel listener.
 */
package com.zallatra.pkuszh.view.dialog;

import android.view.View;

class MyDialog2$1 implements View.OnClickListener {
    final MyDialog2 dialog;

    MyDialog2$1(MyDialog2 dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.cancel();
    }
}
