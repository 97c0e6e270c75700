/*
 * Holds a visit row's child views so MoreVisitsAdapter finds them once per inflated row, not on
 * each bind; ButterKnife fills the fields in the constructor.
 */
package com.zallatra.pkuszh.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

class DocHomepageActivity$MoreVisitsAdapter$ViewHolder {
    final DocHomepageActivity$MoreVisitsAdapter adapter;

    TextView departmentName;
    TextView hospitalName;
    RelativeLayout hospitalDesLayout;

    DocHomepageActivity$MoreVisitsAdapter$ViewHolder(DocHomepageActivity$MoreVisitsAdapter adapter, View view) {
        this.adapter = adapter;
        ButterKnife.inject(this, view);
    }
}
