/*
 * Keeps the eight views of one doctor row, so getView can rebind a recycled row without searching
 * it again; the constructor fills them at once through ButterKnife.inject, so the row view passed
 * in must already be inflated.
 */
package com.zallatra.pkuszh.activity.expertcommunity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

class ExpertCommunityListActivity$ExpertCommunityDoctorAdapter$ViewHolder {
    ImageView ivDocImg;
    TextView tvDocTitle;
    TextView tvDocZc;
    TextView tvDate;
    TextView tvDocSc;
    TextView tvPraiseNo;
    TextView tvAdmissionsNo;
    TextView tvDistance;

    final ExpertCommunityListActivity$ExpertCommunityDoctorAdapter adapter;

    ExpertCommunityListActivity$ExpertCommunityDoctorAdapter$ViewHolder(ExpertCommunityListActivity$ExpertCommunityDoctorAdapter adapter, View view) {
        this.adapter = adapter;
        ButterKnife.inject(this, view);
    }
}
