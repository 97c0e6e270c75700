/*
 * Caches a department row's child views so DepartmentAdapter looks them up once per inflated row
 * instead of on every bind; the constructor fills the fields through ButterKnife.
 */
package com.zallatra.pkuszh.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

class DocHomepageActivity$DepartmentAdapter$ViewHolder {
    final DocHomepageActivity$DepartmentAdapter adapter;

    TextView departmentName;
    TextView hospitalName;
    RelativeLayout hospitalDesLayout;

    DocHomepageActivity$DepartmentAdapter$ViewHolder(DocHomepageActivity$DepartmentAdapter adapter, View view) {
        this.adapter = adapter;
        ButterKnife.inject(this, view);
    }
}
