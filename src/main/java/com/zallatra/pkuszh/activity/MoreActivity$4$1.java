/*
 * Runnable posted by the logout listener; it calls PushUtils.releasePush with the settings
 * activity, reached through the listener it holds.
 */
package com.zallatra.pkuszh.activity;

import com.zallatra.pkuszh.push.PushUtils;

class MoreActivity$4$1 implements Runnable {

    @Override
    public void run() {
        PushUtils.releasePush(owner.activity.activity);
    }

    final MoreActivity$4 owner;

    MoreActivity$4$1(final MoreActivity$4 listener) {
        owner = listener;
    }
}
