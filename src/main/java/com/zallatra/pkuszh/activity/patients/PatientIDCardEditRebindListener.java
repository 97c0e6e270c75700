/*
 * Confirm action of the status -1 dialog: it switches the activity to add mode with bindOperation
 * "1" and resubmits. Both fields keep these values for any later submission from this screen.
 */
package com.zallatra.pkuszh.activity.patients;

import com.zallatra.pkuszh.util.CustomAlertDialog;

class PatientIDCardEditRebindListener implements CustomAlertDialog.OnCustomClickListener {
  final PatientIDCardEditMessageHandler handler;

  PatientIDCardEditRebindListener(PatientIDCardEditMessageHandler handler) {
    this.handler = handler;
  }

  @Override
  public void onClick(CustomAlertDialog dialog) {
    handler.activity.bindOperation = "1";
    handler.activity.editMode = "0";
    handler.activity.submitBinding();
    dialog.dismiss();
  }
}
