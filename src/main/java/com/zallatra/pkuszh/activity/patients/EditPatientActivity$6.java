/*
 * Cancel handler for the leave dialog from showCancelDialog. Dismissing the dialog keeps the user
 * on the edit form with their edits.
 */
package com.zallatra.pkuszh.activity.patients;

import com.zallatra.pkuszh.util.CustomAlertDialog;

class EditPatientActivity$6 implements CustomAlertDialog.OnCustomClickListener {
  final EditPatientActivity activity;

  EditPatientActivity$6(EditPatientActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(CustomAlertDialog dialog) {
    dialog.dismiss();
  }
}
