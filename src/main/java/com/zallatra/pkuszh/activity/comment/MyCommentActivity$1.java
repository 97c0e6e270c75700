/*
 * Click listener on the back layout that closes MyCommentActivity by calling finish.
 */
package com.zallatra.pkuszh.activity.comment;

import android.view.View;

class MyCommentActivity$1 implements View.OnClickListener {
    final MyCommentActivity activity;

    MyCommentActivity$1(MyCommentActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        this.activity.finish();
    }
}
