/*
 * Click listener for the delete row, built by the view injector. As a ButterKnife
 * DebouncingOnClickListener it ignores taps that come in quick succession. Each accepted tap opens
 * the unbind confirmation dialog.
 */
package com.zallatra.pkuszh.activity.patients;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class PatientIDCardEditDeleteClickListener extends DebouncingOnClickListener {
  final PatientIDCardEditActivity$$ViewInjector injector;
  final PatientIDCardEditActivity activity;

  PatientIDCardEditDeleteClickListener(PatientIDCardEditActivity$$ViewInjector injector, PatientIDCardEditActivity activity) {
    this.injector = injector;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.showUnbindDialog();
  }
}
