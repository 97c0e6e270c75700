/*
 * Handles MyDialog's recharge button: it starts JiFenChongZhiActivity with the dialog's amount and
 * user, then closes the dialog.
 */
package com.zallatra.pkuszh.view.dialog;

import android.content.Intent;
import android.view.View;

import com.zallatra.pkuszh.activity.JiFenChongZhiActivity;

class MyDialog$1 implements View.OnClickListener {
    final MyDialog dialog;

    MyDialog$1(MyDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The extras are read back under the keys money, holding a double, and user.
        Intent intent = new Intent(this.dialog.context, JiFenChongZhiActivity.class);
        intent.putExtra("money", this.dialog.money);
        intent.putExtra("user", this.dialog.user);
        this.dialog.context.startActivity(intent);
        this.dialog.dismiss();
    }
}
