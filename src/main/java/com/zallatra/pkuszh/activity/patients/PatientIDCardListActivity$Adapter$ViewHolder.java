/*
 * Keeps the four views of one card row, so the adapter can refill a recycled row without searching
 * for its views again; the constructor fills them by injecting from the given row view.
 */
package com.zallatra.pkuszh.activity.patients;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zallatra.pkuszh.view.CircleImageView;

class PatientIDCardListActivity$Adapter$ViewHolder {
  CircleImageView avatarImage;

  ImageView verifiedIcon;

  TextView cardNumber;

  TextView hospitalName;

  final PatientIDCardListActivity$Adapter adapter;

  PatientIDCardListActivity$Adapter$ViewHolder(PatientIDCardListActivity$Adapter aThis, View view) {
    this.adapter = aThis;
    ButterKnife.inject(this, view);
  }
}
