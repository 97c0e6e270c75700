/*
 * Confirm handler for the delete dialog. It sends delMember for activity.memberId and passes
 * itself to EditPatientActivity$4$1 so that callback can reach the activity.
 */
package com.zallatra.pkuszh.activity.patients;

import com.zallatra.pkuszh.util.CustomAlertDialog;

class EditPatientActivity$4 implements CustomAlertDialog.OnCustomClickListener {
  final EditPatientActivity activity;

  EditPatientActivity$4(EditPatientActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(CustomAlertDialog dialog) {
    new PatientsReq().delMember(activity.self, activity.memberId, true, new EditPatientActivity$4$1(this));
  }
}
