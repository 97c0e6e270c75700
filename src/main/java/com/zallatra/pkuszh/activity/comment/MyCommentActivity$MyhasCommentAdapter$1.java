/*
 * Touch listener on the right button of a commented row that opens CommentInfoActivity with the
 * row's CommentItem as the "CommentItem" extra.
 */
package com.zallatra.pkuszh.activity.comment;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;

import com.zallatra.pkuszh.entity.CommentItem;

class MyCommentActivity$MyhasCommentAdapter$1 implements View.OnTouchListener {
    final MyCommentActivity$MyhasCommentAdapter adapter;
    final CommentItem item;

    MyCommentActivity$MyhasCommentAdapter$1(MyCommentActivity$MyhasCommentAdapter adapter, CommentItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    public boolean onTouch(View view, MotionEvent event) {
        // Acts only on MotionEvent.ACTION_UP (1), so a tap opens one screen; returning true
        // consumes every event, the down included.
        if(event.getAction() == 1) {
            Intent intent = new Intent(this.adapter.activity.activity, CommentInfoActivity.class);
            intent.putExtra("CommentItem", this.item);
            this.adapter.activity.startActivity(intent);
        }

        return true;
    }
}
