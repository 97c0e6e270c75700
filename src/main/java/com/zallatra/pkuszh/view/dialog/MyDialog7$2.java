/*
 * Cancel handler for MyDialog7: it dismisses without notifying the listener, so callers hear only
 * about confirm.
 */
package com.zallatra.pkuszh.view.dialog;

import android.view.View;

class MyDialog7$2 implements View.OnClickListener {
    final MyDialog7 dialog;

    MyDialog7$2(MyDialog7 dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
    }
}
