/*
 * Listener for the dialog button that backs out of logout. It only dismisses the dialog if it is
 * still showing and leaves all login data untouched.
 */
package com.zallatra.pkuszh.activity;

import android.app.Dialog;
import android.view.View;

class MoreActivity$3 implements android.view.View.OnClickListener {

    @Override
    public void onClick(View view) {
        if (dialog != null && dialog.isShowing())
            dialog.dismiss();
    }

    final MoreActivity activity;
    final Dialog dialog;

    MoreActivity$3(final MoreActivity activity, final Dialog dialog) {
    	this.activity = activity;
    	this.dialog = dialog;
    }
}
