/*
 * Holds the views of one comment list row so the adapter can rebind a recycled row without
 * repeating lookups. The constructor keeps the owning adapter and fills the package-private fields
 * by injecting from the given row view.
 */
package com.zallatra.pkuszh.activity.comment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

public class DoctorHomeCommentActivity$CommentAdapter$CommentViewHolder {

    LinearLayout commentLayout;

    RelativeLayout ratingLayout;

    RatingBar ratingBar;

    TextView nameText;

    TextView timeText;

    TextView contentText;

    TextView typeText;

    LinearLayout replyLayout;

    final DoctorHomeCommentActivity$CommentAdapter adapter;

    public DoctorHomeCommentActivity$CommentAdapter$CommentViewHolder(DoctorHomeCommentActivity$CommentAdapter commentAdapter, View v) {
        this.adapter = commentAdapter;
        ButterKnife.inject(this, v);
    }
}
