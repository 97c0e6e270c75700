/*
 * Cancel action of the dialog shown when a what-1 result is empty: it finishes the activity, then
 * dismisses the dialog.
 */
package com.zallatra.pkuszh.activity.comment;

import com.zallatra.pkuszh.util.CustomAlertDialog;
import com.zallatra.pkuszh.util.CustomAlertDialog.OnCustomClickListener;

class MyCommentActivity$4$3 implements CustomAlertDialog.OnCustomClickListener {
    final MyCommentActivity$4 handler;

    MyCommentActivity$4$3(MyCommentActivity$4 handler) {
        this.handler = handler;
    }

    public void onClick(CustomAlertDialog dialog) {
        this.handler.activity.finish();
        dialog.dismiss();
    }
}
