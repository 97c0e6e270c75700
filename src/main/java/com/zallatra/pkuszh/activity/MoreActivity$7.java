/*
 * Receives the result of the manual update check started from the update row. Status 0 opens the
 * Umeng update dialog with the returned UpdateResponse. Statuses 1, 2 and 3 each show a short
 * toast on the settings activity, and any other status is ignored. The listener holds the activity
 * only to use it as the Context for the dialog and the toasts.
 */
package com.zallatra.pkuszh.activity;

import android.widget.Toast;

import com.umeng.update.UmengUpdateAgent;
import com.umeng.update.UmengUpdateListener;
import com.umeng.update.UpdateResponse;

class MoreActivity$7 implements UmengUpdateListener {

    @Override
    public void onUpdateReturned(int updateStatus, UpdateResponse updateinfo) {
        switch (updateStatus) {
            case 0: // has update
                UmengUpdateAgent.showUpdateDialog(activity.activity, updateinfo);
                break;
            case 1: // has no update
                Toast.makeText(activity.activity, "\u60A8\u76EE\u524D\u7684\u7248\u672C\u5DF2\u662F\u6700\u65B0\u7248\u672C", Toast.LENGTH_SHORT).show();
                break;
            case 2: // none wifi
                Toast.makeText(activity.activity, "\u6CA1\u6709wifi\u8FDE\u63A5\uFF0C \u53EA\u5728wifi\u4E0B\u66F4\u65B0", Toast.LENGTH_SHORT).show();
                break;
            case 3: // time out
                Toast.makeText(activity.activity, "\u94FE\u63A5\u8D85\u65F6", Toast.LENGTH_SHORT).show();
                break;
            default:
                break;
        }
    }

    final MoreActivity activity;

    MoreActivity$7(final MoreActivity moreactivity) {
        activity = moreactivity;
    }
}
