/*
 * Holds the title TextView of one reused row of the doctor-title list, so getView looks it up only
 * when the row is inflated.
 */
package com.zallatra.pkuszh.activity.expertcommunity;

import android.widget.TextView;

class ExpertCommunityListActivity$DoctorTitleAdapter$ViewHolder {
    TextView titleText;

    final ExpertCommunityListActivity$DoctorTitleAdapter adapter;
    ExpertCommunityListActivity$DoctorTitleAdapter$ViewHolder(ExpertCommunityListActivity$DoctorTitleAdapter adapter) {
        this.adapter = adapter;
    }
}
