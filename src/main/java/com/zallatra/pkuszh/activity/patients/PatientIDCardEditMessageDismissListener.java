/*
 * Cancel action of the dialog shown when the server answers a bind request with status -1: it
 * dismisses the dialog without rebinding.
 */
package com.zallatra.pkuszh.activity.patients;

import com.zallatra.pkuszh.util.CustomAlertDialog;

class PatientIDCardEditMessageDismissListener implements CustomAlertDialog.OnCustomClickListener {
  final PatientIDCardEditMessageHandler handler;

  PatientIDCardEditMessageDismissListener(PatientIDCardEditMessageHandler handler) {
    this.handler = handler;
  }

  @Override
  public void onClick(CustomAlertDialog dialog) {
    dialog.dismiss();
  }
}
