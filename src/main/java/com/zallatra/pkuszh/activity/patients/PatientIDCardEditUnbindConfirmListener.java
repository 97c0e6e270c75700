/*
 * Confirm action of the unbind dialog: it sends the card's unit id, the member id and the card's
 * mem id, passing 2, the code handled by the handler's unbind case, then dismisses the dialog.
 */
package com.zallatra.pkuszh.activity.patients;

import com.zallatra.pkuszh.activity.hoshomepage.HosHomePageReq;
import com.zallatra.pkuszh.util.CustomAlertDialog;

class PatientIDCardEditUnbindConfirmListener implements CustomAlertDialog.OnCustomClickListener {
  final PatientIDCardEditActivity activity;

  PatientIDCardEditUnbindConfirmListener(PatientIDCardEditActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(CustomAlertDialog dialog) {
    HosHomePageReq.unbindCard(activity.self, activity.medicalCard.getUnit_id(), activity.memberId, activity.medicalCard.getMem_id(), 2, true, false, activity.messageHandler);
    dialog.dismiss();
  }
}
