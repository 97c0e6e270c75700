/*
 * Save button handler: validateInput returns true when it found and reported an error, so the bind
 * request goes out only when it returns false.
 */
package com.zallatra.pkuszh.activity.patients;

import android.view.View;

class PatientIDCardEditSubmitClickListener implements View.OnClickListener {
  final PatientIDCardEditActivity activity;

  PatientIDCardEditSubmitClickListener(PatientIDCardEditActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    if (!(activity.validateInput())) {
      activity.submitBinding();
    }
  }
}
