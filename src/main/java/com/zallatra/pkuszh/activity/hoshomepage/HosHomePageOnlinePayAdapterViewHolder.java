/*
 * Caches the five TextViews of one pay row, bound by ButterKnife on construction, so the adapter
 * skips repeated view lookups on recycled rows.
 */
package com.zallatra.pkuszh.activity.hoshomepage;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

class HosHomePageOnlinePayAdapterViewHolder {
    TextView docName;
    TextView patientName;
    TextView time;
    TextView fee;
    TextView desc;
    final HosHomePageOnlinePayAdapter adapter;

    public HosHomePageOnlinePayAdapterViewHolder(HosHomePageOnlinePayAdapter adapter, View view) {
        this.adapter = adapter;
        ButterKnife.inject(this, view);
    }
}
