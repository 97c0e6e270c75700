/*
 * Confirm handler for the prompt shown when comment text exceeds two hundred characters; it closes
 * the dialog and leaves the text for editing.
 */
package com.zallatra.pkuszh.activity.comment;

import com.zallatra.pkuszh.util.CustomAlertDialog;

class Comment_submitActivity$4 implements CustomAlertDialog.OnCustomClickListener {
    final com.zallatra.pkuszh.activity.comment.Comment_submitActivity activity;

    Comment_submitActivity$4(com.zallatra.pkuszh.activity.comment.Comment_submitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(CustomAlertDialog cd) {
        cd.dismiss();
    }
}
