/*
 * Holds one row's child views, so the doctor list adapter looks them up once per inflated row and
 * reuses them through the view tag.
 */
package com.zallatra.pkuszh.activity;

import android.widget.ImageView;
import android.widget.TextView;

public final class SanchangDoctorListActivity$ListAdapter$ViewHolder {
   public TextView nameView;
   public TextView levelView;
   public TextView expertView;
   public TextView tipsView;
   public ImageView avatar;
    final SanchangDoctorListActivity$ListAdapter owner;

   public SanchangDoctorListActivity$ListAdapter$ViewHolder(SanchangDoctorListActivity$ListAdapter owner) {
       this.owner = owner;
   }
}
