/*
 * Confirm action of that retry dialog: it resends the bind request with the current inputs,
 * skipping validateInput, then dismisses the dialog.
 */
package com.zallatra.pkuszh.activity.patients;

import com.zallatra.pkuszh.util.CustomAlertDialog;

class PatientIDCardEditRetrySubmitListener implements CustomAlertDialog.OnCustomClickListener {
  final PatientIDCardEditMessageHandler handler;

  PatientIDCardEditRetrySubmitListener(PatientIDCardEditMessageHandler handler) {
    this.handler = handler;
  }

  @Override
  public void onClick(CustomAlertDialog dialog) {
    handler.activity.submitBinding();
    dialog.dismiss();
  }
}
