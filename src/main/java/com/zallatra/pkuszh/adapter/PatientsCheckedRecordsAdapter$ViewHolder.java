/*
 * Holds seven TextViews of one patients_checked_item row, which ButterKnife.inject fills from the
 * view given to the constructor. PatientsCheckedRecordsAdapter keeps the holder in the row's tag.
 */
package com.zallatra.pkuszh.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

class PatientsCheckedRecordsAdapter$ViewHolder {
    TextView tvPatientsName;
    TextView tvPatientsSex;
    TextView tvPatientsCheckedResult;
    TextView tvPatientsCard;
    TextView tvPatientsCardNumber;
    TextView tvPatientsTelephone;
    TextView tvPatientsTelephoneNumber;
    PatientsCheckedRecordsAdapter$ViewHolder(View view){
        ButterKnife.inject(this, view);
      }
  }
