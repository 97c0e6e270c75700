/*
 * Confirm handler for the prompt shown when any of the three ratings is still zero; dismissing
 * leaves the form unchanged.
 */
package com.zallatra.pkuszh.activity.comment;

import com.zallatra.pkuszh.util.CustomAlertDialog;

class Comment_submitActivity$2 implements CustomAlertDialog.OnCustomClickListener {
    final com.zallatra.pkuszh.activity.comment.Comment_submitActivity activity;

    Comment_submitActivity$2(com.zallatra.pkuszh.activity.comment.Comment_submitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(CustomAlertDialog cd) {
        cd.dismiss();
    }
}
