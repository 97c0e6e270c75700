/*
 * Caches the name text and layout of one popup row. It is shared by the area and level popup
 * adapters, which fill its fields themselves.
 */
package com.zallatra.pkuszh.activity.department;

import android.widget.LinearLayout;
import android.widget.TextView;

class PopupItemViewHolder {
    TextView nameText;
    LinearLayout itemLayout;
    final DepartmentsListActivity activity;

    PopupItemViewHolder(DepartmentsListActivity activity) {
        this.activity = activity;
    }
}
