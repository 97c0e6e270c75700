/*
 * Click listener on the logout button that opens the confirmation dialog through showLogoutDialog.
 */
package com.zallatra.pkuszh.activity;

import android.view.View;

class MoreActivity$2 implements android.view.View.OnClickListener {

    @Override
    public void onClick(View view) {
        activity.showLogoutDialog();
    }

    final MoreActivity activity;

    MoreActivity$2(final MoreActivity moreactivity) {
        activity = moreactivity;
    }
}
