/*
 * Holds one commented-list row's views so getView can refill a recycled row without looking them
 * up again; the constructor binds the fields from the given row through ButterKnife, and the
 * adapter stores the holder as that row's tag.
 */
package com.zallatra.pkuszh.activity.comment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.ButterKnife;

public class MyCommentActivity$MyhasCommentAdapter$ViewHolder {
    ImageView avatarImage;
    TextView doctorHospitalView;
    TextView doctorKeshiView;
    TextView doctorNameView;
    TextView doctorTitleView;
    TextView itemIndicatorView;
    TextView jiuzhenDateView;
    TextView jiuzhenPriceView;
    LinearLayout nameLayout;
    TextView leftButton;
    TextView patientNameView;
    LinearLayout priceLayout;
    TextView rightButton;
    RatingBar ratingBar;
    TextView zongpingTimeView;
    final MyCommentActivity$MyhasCommentAdapter adapter;

    public MyCommentActivity$MyhasCommentAdapter$ViewHolder(MyCommentActivity$MyhasCommentAdapter adapter, View view) {
        this.adapter = adapter;
        ButterKnife.inject(this, view);
    }
}
