/*
 * Cancel action of the unbind confirmation dialog: it only dismisses the dialog, leaving the card
 * bound and the screen open.
 */
package com.zallatra.pkuszh.activity.patients;

import com.zallatra.pkuszh.util.CustomAlertDialog;

class PatientIDCardEditCancelListener implements CustomAlertDialog.OnCustomClickListener {
  final PatientIDCardEditActivity activity;

  PatientIDCardEditCancelListener(PatientIDCardEditActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(CustomAlertDialog dialog) {
    dialog.dismiss();
  }
}
