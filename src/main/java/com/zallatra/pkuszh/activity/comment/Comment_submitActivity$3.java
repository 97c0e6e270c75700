/*
 * Confirm handler for the prompt shown when non-blank comment text is under ten characters; it
 * closes the dialog and sends nothing.
 */
package com.zallatra.pkuszh.activity.comment;

import com.zallatra.pkuszh.util.CustomAlertDialog;

class Comment_submitActivity$3 implements CustomAlertDialog.OnCustomClickListener {
    final com.zallatra.pkuszh.activity.comment.Comment_submitActivity activity;

    Comment_submitActivity$3(com.zallatra.pkuszh.activity.comment.Comment_submitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(CustomAlertDialog cd) {
        cd.dismiss();
    }
}
