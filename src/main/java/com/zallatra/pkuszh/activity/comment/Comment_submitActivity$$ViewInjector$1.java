/*
 * Click listener for the title bar's back button, attached by the view injector; each click that
 * the debouncing base class lets through closes the comment form through goBack.
 */
package com.zallatra.pkuszh.activity.comment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class Comment_submitActivity$$ViewInjector$1 extends DebouncingOnClickListener {
    final com.zallatra.pkuszh.activity.comment.Comment_submitActivity$$ViewInjector injector;
    final com.zallatra.pkuszh.activity.comment.Comment_submitActivity target;

    Comment_submitActivity$$ViewInjector$1(com.zallatra.pkuszh.activity.comment.Comment_submitActivity$$ViewInjector injector, com.zallatra.pkuszh.activity.comment.Comment_submitActivity target) {
        this.injector = injector;
        this.target = target;
    }

    @Override
    public void doClick(View view) {
        // Rapid repeat taps are dropped by the base class before reaching here.
        target.goBack();
    }
}
