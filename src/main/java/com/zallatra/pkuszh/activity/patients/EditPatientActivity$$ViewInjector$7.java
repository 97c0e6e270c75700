/*
 * Click listener that the injector attaches to tvGotoAudit. It keeps the injector and the target
 * activity it was created with.
 */
package com.zallatra.pkuszh.activity.patients;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class EditPatientActivity$$ViewInjector$7 extends DebouncingOnClickListener {
  final EditPatientActivity$$ViewInjector injector;
  final EditPatientActivity target;

  EditPatientActivity$$ViewInjector$7(final EditPatientActivity$$ViewInjector injector, EditPatientActivity target) {
    this.injector = injector;
    this.target = target;
  }

  /**
   * Forwards each debounced click to target.onClick, which branches on the clicked view's id.
   */
  @Override
  public void doClick(View view) {
    target.onClick(view);
  }
}
