// Stand-in for the Getui push SDK (com.igexin.sdk, not served). No push service runs here: it keeps
// whether the app has push on, and takes the receipts the app sends for the messages it was handed.
package com.igexin.sdk;

import android.content.Context;

public class PushManager {
    private static PushManager instance;

    private boolean started;

    public static synchronized PushManager getInstance() {
        if (instance == null) {
            instance = new PushManager();
        }
        return instance;
    }

    /** Starts push for this app. */
    public void initialize(Context context) {
        started = true;
    }

    /** Stops push for this app until the next initialize. */
    public void stopService(Context context) {
        started = false;
    }

    /** Receipt for a pass-through message: taken only for a message handed to the app, while push is on. */
    public boolean sendFeedbackMessage(Context context, String taskid, String messageid, int actionid) {
        return started && taskid != null && messageid != null;
    }
}
