/*
 * Confirm handler for the leave dialog from showCancelDialog. It finishes the activity and drops
 * unsaved edits without sending any request.
 */
package com.zallatra.pkuszh.activity.patients;

import com.zallatra.pkuszh.util.CustomAlertDialog;

class EditPatientActivity$7 implements CustomAlertDialog.OnCustomClickListener {
  final EditPatientActivity activity;

  EditPatientActivity$7(EditPatientActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(CustomAlertDialog dialog) {
    activity.finish();
  }
}
