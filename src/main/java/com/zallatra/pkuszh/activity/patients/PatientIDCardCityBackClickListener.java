/*
 * Closes the city list when the back button is tapped, so no City is posted and no choice reaches
 * a subscriber.
 */
package com.zallatra.pkuszh.activity.patients;

import android.view.View;

class PatientIDCardCityBackClickListener implements View.OnClickListener {
  final PatientIDCardCityActivity activity;

  PatientIDCardCityBackClickListener(PatientIDCardCityActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    activity.finish();
  }
}
