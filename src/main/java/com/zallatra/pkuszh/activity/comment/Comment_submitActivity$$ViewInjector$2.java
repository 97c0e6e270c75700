/*
 * Click listener for the commit button: each click that passes the debouncing base class hands
 * control to onCommitClicked, which checks the ratings and text before anything is sent.
 */
package com.zallatra.pkuszh.activity.comment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class Comment_submitActivity$$ViewInjector$2 extends DebouncingOnClickListener {
    final com.zallatra.pkuszh.activity.comment.Comment_submitActivity$$ViewInjector injector;
    final com.zallatra.pkuszh.activity.comment.Comment_submitActivity target;

    Comment_submitActivity$$ViewInjector$2(com.zallatra.pkuszh.activity.comment.Comment_submitActivity$$ViewInjector injector, com.zallatra.pkuszh.activity.comment.Comment_submitActivity target) {
        this.injector = injector;
        this.target = target;
    }

    @Override
    public void doClick(View view) {
        // Holds no state of its own; the activity performs every check.
        target.onCommitClicked();
    }
}
