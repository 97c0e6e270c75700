/*
 * Holds the views of one SendMindActivity$MindWallAdapter row. The constructor fills them through
 * ButterKnife.inject on the row view.
 */
package com.zallatra.pkuszh.activity.registration;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

class SendMindActivity$MindWallAdapter$ViewHolder {
  ImageView imageView;
  TextView nameView;
  TextView titleView;
  final SendMindActivity$MindWallAdapter adapter;
  
  SendMindActivity$MindWallAdapter$ViewHolder(SendMindActivity$MindWallAdapter adapter, View view) {
    this.adapter = adapter;
    ButterKnife.inject(this, view);
  }
}
