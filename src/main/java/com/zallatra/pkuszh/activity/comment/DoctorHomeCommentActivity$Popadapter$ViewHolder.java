/*
 * Caches one filter row's layout and label, which the popup adapter fills in when it inflates the
 * row.
 */
package com.zallatra.pkuszh.activity.comment;

import android.widget.RelativeLayout;
import android.widget.TextView;

public class DoctorHomeCommentActivity$Popadapter$ViewHolder
{

    RelativeLayout itemLayout;

    TextView itemText;
    final DoctorHomeCommentActivity$Popadapter adapter;

    public DoctorHomeCommentActivity$Popadapter$ViewHolder(DoctorHomeCommentActivity$Popadapter popadapter)
    {
        this.adapter = popadapter;
    }
}
