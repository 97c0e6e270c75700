/*
 * Forwards a debounced click on the back button to PatientsCheckedRecordsActivity.onClick. That
 * method takes no view, so the clicked view is dropped; the injector attaches this listener only
 * to that button.
 */
package com.zallatra.pkuszh.activity.patients.patientschecked;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class PatientsCheckedRecordsActivity$$ViewInjector$1 extends DebouncingOnClickListener {

  final PatientsCheckedRecordsActivity$$ViewInjector injector;
  final PatientsCheckedRecordsActivity activity;

  PatientsCheckedRecordsActivity$$ViewInjector$1(PatientsCheckedRecordsActivity$$ViewInjector injector, PatientsCheckedRecordsActivity activity) {
    this.injector = injector;
    this.activity = activity;
  }

  @Override public void doClick(View view) {
    activity.onClick();
  }

}
