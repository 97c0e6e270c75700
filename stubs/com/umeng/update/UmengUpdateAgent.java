// Stand-in for the Umeng update agent (not served). There is no update server here, so every
// check answers "no update" (status 1) to the listener the app set.
package com.umeng.update;

import android.content.Context;

public class UmengUpdateAgent {
    private static UmengUpdateListener listener;

    public static void setUpdateListener(UmengUpdateListener updateListener) {
        listener = updateListener;
    }

    public static void setUpdateCheckConfig(boolean check) {
    }

    public static void setUpdateOnlyWifi(boolean onlyWifi) {
    }

    /** Silent check at start-up. */
    public static void update(Context context) {
        forceUpdate(context);
    }

    /** Check asked for by the user. */
    public static void forceUpdate(Context context) {
        if (listener != null) {
            listener.onUpdateReturned(1, null);
        }
    }

    /** Never reached: this stand-in reports no update to show. */
    public static void showUpdateDialog(Context context, UpdateResponse response) {
    }
}
