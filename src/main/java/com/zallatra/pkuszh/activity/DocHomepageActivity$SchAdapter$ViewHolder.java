/*
 * Keeps a schedule row's four child views so SchAdapter finds them once per inflated row; the
 * constructor fills them through ButterKnife.
 */
package com.zallatra.pkuszh.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

class DocHomepageActivity$SchAdapter$ViewHolder {
    final DocHomepageActivity$SchAdapter adapter;
    TextView num;
    TextView date;
    TextView status;
    RelativeLayout timeLayout;

    DocHomepageActivity$SchAdapter$ViewHolder(DocHomepageActivity$SchAdapter adapter, View view) {
        this.adapter = adapter;
        ButterKnife.inject(this, view);
    }
}
