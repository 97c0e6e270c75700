/*
 * Handles MyDialog's cancel button by dismissing the dialog and doing nothing else.
 */
package com.zallatra.pkuszh.view.dialog;

import android.view.View;

class MyDialog$2 implements View.OnClickListener {
    final MyDialog dialog;

    MyDialog$2(MyDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
    }
}
