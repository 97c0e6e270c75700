/*
 * Retry action of the dialog shown when a what-1 result is empty: it re-requests page "1" of the
 * commented list through the activity's handler, then dismisses the dialog.
 */
package com.zallatra.pkuszh.activity.comment;

import com.zallatra.pkuszh.request.MyCommentReq;
import com.zallatra.pkuszh.util.CustomAlertDialog;
import com.zallatra.pkuszh.util.CustomAlertDialog.OnCustomClickListener;

class MyCommentActivity$4$4 implements CustomAlertDialog.OnCustomClickListener {
    final MyCommentActivity$4 handler;

    MyCommentActivity$4$4(MyCommentActivity$4 handler) {
        this.handler = handler;
    }

    public void onClick(CustomAlertDialog dialog) {
        MyCommentReq.requestHasCommentThanksList(this.handler.activity.activity, "1", 1, "1", true, false, this.handler.activity.handler);
        dialog.dismiss();
    }
}
