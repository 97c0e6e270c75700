/*
 * Closes the edit screen when the back button is tapped, without validating or sending anything.
 */
package com.zallatra.pkuszh.activity.patients;

import android.view.View;

class PatientIDCardEditBackClickListener implements View.OnClickListener {
  final PatientIDCardEditActivity activity;

  PatientIDCardEditBackClickListener(PatientIDCardEditActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    activity.finish();
  }
}
