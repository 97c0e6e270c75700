/*
 * Holds the views of one SendMindActivity$MindAdapter cell. The constructor fills them through
 * ButterKnife.inject, so the holder is ready as soon as it is built.
 */
package com.zallatra.pkuszh.activity.registration;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

class SendMindActivity$MindAdapter$ViewHolder {
  ImageView mindImageView;
  TextView mindTitleView;
  ImageButton selectButton;
  final SendMindActivity$MindAdapter adapter;
  
  SendMindActivity$MindAdapter$ViewHolder(SendMindActivity$MindAdapter adapter, View view) {
    this.adapter = adapter;
    ButterKnife.inject(this, view);
  }
}
