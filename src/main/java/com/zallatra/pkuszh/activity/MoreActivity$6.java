/*
 * Back-button listener for the settings screen that finishes the activity.
 */
package com.zallatra.pkuszh.activity;

import android.view.View;

class MoreActivity$6 implements android.view.View.OnClickListener {

    @Override
    public void onClick(View view) {
        activity.finish();
    }

    final MoreActivity activity;

    MoreActivity$6(final MoreActivity moreactivity) {
        activity = moreactivity;
    }
}
