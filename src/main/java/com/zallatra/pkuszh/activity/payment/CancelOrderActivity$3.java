/*
 * Back-button listener installed by initTitleBar; it finishes the activity at once, with no
 * confirmation and no check for a pending request.
 */
package com.zallatra.pkuszh.activity.payment;

import android.view.View;

class CancelOrderActivity$3 implements View.OnClickListener {
    final CancelOrderActivity activity;

    CancelOrderActivity$3(CancelOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
