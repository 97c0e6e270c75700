/*
 * Confirms logout. It records an analytics event and closes the dialog, then clears the local
 * session: the ACache store, the four login preference values, the new-message counts and
 * Config.currentUser. A Config.newMsgAction broadcast tells receivers about the change, push
 * release is posted to run 100 ms later, and the screen switches to its logged-out rows.
 */
package com.zallatra.pkuszh.activity;

import android.app.Dialog;
import android.os.Handler;
import android.view.View;

import com.zallatra.pkuszh.push.NewMsgNum;
import com.zallatra.pkuszh.util.ACache;
import com.zallatra.pkuszh.util.Config;
import com.zallatra.pkuszh.util.mobclickagent.UmengMobclickAgentUntil;

class MoreActivity$4 implements android.view.View.OnClickListener {

    @Override
    public void onClick(View view) {
    	UmengMobclickAgentUntil.recordEvent(activity.activity,"personal_setuplogout_click");
        if (dialog != null && dialog.isShowing())
            dialog.dismiss();
        ACache.get(activity.activity).clear();
        // The values are blanked rather than removed; onResume treats an empty f_id as logged out.
        activity.loginPrefs.putValue("f_id", "");
        activity.loginPrefs.putValue("mobile", "");
        activity.loginPrefs.putValue("access_token", "");
        activity.loginPrefs.putValue("token_expire", "");
        NewMsgNum.clearAll(activity.activity);
        activity.sendBroadcast();
        Config.currentUser = null;
        (new Handler()).postDelayed(new MoreActivity$4$1(this), 100L);
        activity.showLoggedOutView();
    }

    final MoreActivity activity;
    final Dialog dialog;

    MoreActivity$4(final MoreActivity activity, final Dialog dialog) {
    	this.activity = activity;
    	this.dialog = dialog;
    }
}
