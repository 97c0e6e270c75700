/*
 * Caches the seven child views of one doctor row. The adapter looks them up once for each inflated
 * row and then reuses them through the row's tag when the row is recycled.
 */
package com.zallatra.pkuszh.activity;

import android.widget.ImageView;
import android.widget.TextView;

public final class DoctorListActivity$ListAdapter$ViewHolder {
    final DoctorListActivity$ListAdapter adapter;
    public ImageView photoView;
    public ImageView stateIcon;
    public TextView nameView;
    public TextView titleView;
    public TextView expertView;
    public TextView goodEvalView;
    public TextView yuyueNumView;

    public DoctorListActivity$ListAdapter$ViewHolder(DoctorListActivity$ListAdapter adapter) {
        this.adapter = adapter;
    }
}
