/*
 * List listener that pages through commented items; pull-to-refresh does nothing.
 */
package com.zallatra.pkuszh.activity.comment;

import com.zallatra.pkuszh.request.MyCommentReq;
import com.zallatra.pkuszh.view.listview.NyListView.NyListViewListener;

class MyCommentActivity$3 implements NyListViewListener {
    final MyCommentActivity activity;

    MyCommentActivity$3(MyCommentActivity activity) {
        this.activity = activity;
    }

    public void onRefresh() {
    }

    public void onLoadMore() {
        // Increments before requesting, so the first load-more asks for page "2" and the handler,
        // seeing currentPage above 1, appends.
        ++this.activity.currentPage;
        MyCommentReq.requestHasCommentThanksList(this.activity.activity, "1", 1, this.activity.currentPage + "", false, false, this.activity.handler);
    }
}
