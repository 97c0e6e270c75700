/*
 * Cancel handler of the retry dialog raised for an empty submission reply: it closes the dialog,
 * and the comment is not sent again.
 */
package com.zallatra.pkuszh.activity.comment;

import com.zallatra.pkuszh.util.CustomAlertDialog;

class Comment_submitActivity$5$1 implements CustomAlertDialog.OnCustomClickListener {
    final com.zallatra.pkuszh.activity.comment.Comment_submitActivity$5 handler;

    Comment_submitActivity$5$1(com.zallatra.pkuszh.activity.comment.Comment_submitActivity$5 handler) {
        this.handler = handler;
    }

    @Override
    public void onClick(CustomAlertDialog cd) {
        cd.dismiss();
    }
}
