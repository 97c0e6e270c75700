/*
 * Click listener that the injector attaches to the first of its three onClick bindings that have
 * no field. It keeps the injector and the activity.
 */
package com.zallatra.pkuszh.activity.patients;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class EditPatientActivity$$ViewInjector$8 extends DebouncingOnClickListener {
  final EditPatientActivity$$ViewInjector injector;
  final EditPatientActivity target;

  EditPatientActivity$$ViewInjector$8(final EditPatientActivity$$ViewInjector injector, EditPatientActivity target) {
    this.injector = injector;
    this.target = target;
  }

  /**
   * Sends debounced clicks on that view to target.onClick, which routes them by the view's id.
   */
  @Override
  public void doClick(View view) {
    target.onClick(view);
  }
}
