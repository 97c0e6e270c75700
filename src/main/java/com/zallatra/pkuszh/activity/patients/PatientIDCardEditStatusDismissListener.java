/*
 * Confirm action of the dialog shown for bind status -2. That dialog has no cancel action, and
 * this one only dismisses it.
 */
package com.zallatra.pkuszh.activity.patients;

import com.zallatra.pkuszh.util.CustomAlertDialog;

class PatientIDCardEditStatusDismissListener implements CustomAlertDialog.OnCustomClickListener {
  final PatientIDCardEditMessageHandler handler;

  PatientIDCardEditStatusDismissListener(PatientIDCardEditMessageHandler handler) {
    this.handler = handler;
  }

  @Override
  public void onClick(CustomAlertDialog dialog) {
    dialog.dismiss();
  }
}
