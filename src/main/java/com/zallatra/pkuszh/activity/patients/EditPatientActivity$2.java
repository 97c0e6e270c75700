/*
 * Dialog handler that only dismisses the dialog. onClick passes it for the one-button notice shown
 * when the member cannot apply for verification.
 */
package com.zallatra.pkuszh.activity.patients;

import com.zallatra.pkuszh.util.CustomAlertDialog;

class EditPatientActivity$2 implements CustomAlertDialog.OnCustomClickListener {
  final EditPatientActivity activity;

  EditPatientActivity$2(EditPatientActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(CustomAlertDialog dialog) {
    dialog.dismiss();
  }
}
