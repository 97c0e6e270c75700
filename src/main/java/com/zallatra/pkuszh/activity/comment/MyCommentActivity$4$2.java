/*
 * Retry action of the dialog shown when a what-0 result is empty: it re-sends requestThanksList
 * with the same arguments onCreate uses, so results come back to the activity's handler, then
 * dismisses the dialog.
 */
package com.zallatra.pkuszh.activity.comment;

import com.zallatra.pkuszh.request.MyCommentReq;
import com.zallatra.pkuszh.util.CustomAlertDialog;
import com.zallatra.pkuszh.util.CustomAlertDialog.OnCustomClickListener;

class MyCommentActivity$4$2 implements CustomAlertDialog.OnCustomClickListener {
    final MyCommentActivity$4 handler;

    MyCommentActivity$4$2(MyCommentActivity$4 handler) {
        this.handler = handler;
    }

    public void onClick(CustomAlertDialog dialog) {
        MyCommentReq.requestThanksList(this.handler.activity.activity, "0", (String)null, 0, "1", true, false, this.handler.activity.handler);
        dialog.dismiss();
    }
}
