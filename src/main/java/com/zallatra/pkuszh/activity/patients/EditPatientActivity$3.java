/*
 * Cancel handler for the delete confirmation built in showDeleteDialog. It just dismisses the
 * dialog and leaves the member as it is.
 */
package com.zallatra.pkuszh.activity.patients;

import com.zallatra.pkuszh.util.CustomAlertDialog;

class EditPatientActivity$3 implements CustomAlertDialog.OnCustomClickListener {
  final EditPatientActivity activity;

  EditPatientActivity$3(EditPatientActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(CustomAlertDialog dialog) {
    dialog.dismiss();
  }
}
