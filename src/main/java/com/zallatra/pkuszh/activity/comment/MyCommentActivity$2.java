/*
 * Toggle listener on the red_comment radio button: checked shows the tab container and hides the
 * commented list, and unchecked does the reverse and reloads that list.
 */
package com.zallatra.pkuszh.activity.comment;

import android.view.View;
import android.widget.CompoundButton;

import com.zallatra.pkuszh.request.MyCommentReq;

class MyCommentActivity$2 implements CompoundButton.OnCheckedChangeListener {
    final MyCommentActivity activity;

    MyCommentActivity$2(MyCommentActivity activity) {
        this.activity = activity;
    }

    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        if(isChecked) {
            this.activity.tabContainer.setVisibility(View.VISIBLE);
            this.activity.commentListView.setVisibility(View.GONE);
        } else {
            this.activity.tabContainer.setVisibility(View.GONE);
            this.activity.commentListView.setVisibility(View.VISIBLE);
            // Resets paging before refetching, so the handler takes its first-page branch and
            // replaces the list instead of appending to it.
            this.activity.currentPage = 1;
            MyCommentReq.requestHasCommentThanksList(this.activity.activity, "1", 1, "1", true, false, this.activity.handler);
        }

    }
}
