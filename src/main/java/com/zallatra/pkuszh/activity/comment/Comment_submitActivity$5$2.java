/*
 * Confirm handler of the retry dialog for an empty submission reply; it resends the same comment
 * object through the activity's request path.
 */
package com.zallatra.pkuszh.activity.comment;

import com.zallatra.pkuszh.request.MyCommentReq;
import com.zallatra.pkuszh.util.CustomAlertDialog;

class Comment_submitActivity$5$2 implements CustomAlertDialog.OnCustomClickListener {
    final com.zallatra.pkuszh.activity.comment.Comment_submitActivity$5 handler;

    Comment_submitActivity$5$2(com.zallatra.pkuszh.activity.comment.Comment_submitActivity$5 handler) {
        this.handler = handler;
    }

    @Override
    public void onClick(CustomAlertDialog cd) {
        // The same resultHandler receives this reply, so a failed retry can bring the dialog back.
        MyCommentReq.submitThanks(handler.activity.activity, 1, handler.activity.submitComment, true, false, handler.activity.resultHandler);
        cd.dismiss();
    }
}
