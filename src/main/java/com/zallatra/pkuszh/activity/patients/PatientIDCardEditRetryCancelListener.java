/*
 * Cancel action of the retry dialog shown after an empty bind reply; it dismisses the dialog and
 * sends nothing.
 */
package com.zallatra.pkuszh.activity.patients;

import com.zallatra.pkuszh.util.CustomAlertDialog;

class PatientIDCardEditRetryCancelListener implements CustomAlertDialog.OnCustomClickListener {
  final PatientIDCardEditMessageHandler handler;

  PatientIDCardEditRetryCancelListener(PatientIDCardEditMessageHandler handler) {
    this.handler = handler;
  }

  @Override
  public void onClick(CustomAlertDialog dialog) {
    dialog.dismiss();
  }
}
