/*
 * Listener on the push switch: any change, whether on or off, calls togglePush, which reads the
 * switch's new state itself.
 */
package com.zallatra.pkuszh.activity;

import android.widget.CompoundButton;

class MoreActivity$1 implements android.widget.CompoundButton.OnCheckedChangeListener {

    @Override
    public void onCheckedChanged(CompoundButton compoundbutton, boolean flag) {
        activity.togglePush();
    }

    final MoreActivity activity;

    MoreActivity$1(final MoreActivity moreactivity) {
        activity = moreactivity;
    }
}
