/*
 * Back-button listener for the quick-booking screen that finishes the activity it holds.
 */
package com.zallatra.pkuszh.activity;

import android.view.View;

class KuaisuyuyueActivity$1 implements android.view.View.OnClickListener {

    @Override
    public void onClick(View view) {
        activity.finish();
    }

    final KuaisuyuyueActivity activity;

    KuaisuyuyueActivity$1(final KuaisuyuyueActivity kuaisuyuyueactivity) {
        activity = kuaisuyuyueactivity;
    }
}
