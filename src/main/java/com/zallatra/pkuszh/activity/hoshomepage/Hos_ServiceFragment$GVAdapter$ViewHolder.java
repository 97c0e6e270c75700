/*
 * Holds one grid cell's title, subtitle and icon views. The constructor fills them through
 * ButterKnife from the inflated cell, and the adapter keeps the holder as the cell's tag so it can
 * be reused.
 */
package com.zallatra.pkuszh.activity.hoshomepage;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

class Hos_ServiceFragment$GVAdapter$ViewHolder {
   TextView title;
   TextView subtitle;
   ImageView image;
   final  Hos_ServiceFragment$GVAdapter adapter;

   public Hos_ServiceFragment$GVAdapter$ViewHolder( Hos_ServiceFragment$GVAdapter adapter,  View view) {
      this.adapter = adapter;
      ButterKnife.inject(this, view);
   }
}
