/*
 * Holds one row's text view and arrow image, which ButterKnife.inject fills from the row view
 * passed to the constructor.
 */
package com.zallatra.pkuszh.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

class AreaAdapter$ViewHolder {
    TextView tvContent;
    ImageView gotoNext;
    AreaAdapter$ViewHolder(View view){
      ButterKnife.inject(this, view);
    }
  }
