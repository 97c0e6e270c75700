/*
 * Click listener that the injector attaches to rlDelete. It keeps the injector and the target
 * activity it was created with.
 */
package com.zallatra.pkuszh.activity.patients;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class EditPatientActivity$$ViewInjector$6 extends DebouncingOnClickListener {
  final EditPatientActivity$$ViewInjector injector;
  final EditPatientActivity target;

  EditPatientActivity$$ViewInjector$6(final EditPatientActivity$$ViewInjector injector, EditPatientActivity target) {
    this.injector = injector;
    this.target = target;
  }

  /**
   * Passes debounced clicks to target.onClick, which routes them by the view's id.
   */
  @Override
  public void doClick(View view) {
    target.onClick(view);
  }
}
