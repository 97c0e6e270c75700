/*
 * Confirm handler for the prompt shown when a rating is two or below and the comment text is
 * blank; it only dismisses the dialog.
 */
package com.zallatra.pkuszh.activity.comment;

import com.zallatra.pkuszh.util.CustomAlertDialog;

class Comment_submitActivity$1 implements CustomAlertDialog.OnCustomClickListener {
    final com.zallatra.pkuszh.activity.comment.Comment_submitActivity activity;

    Comment_submitActivity$1(com.zallatra.pkuszh.activity.comment.Comment_submitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(CustomAlertDialog cd) {
        cd.dismiss();
    }
}
