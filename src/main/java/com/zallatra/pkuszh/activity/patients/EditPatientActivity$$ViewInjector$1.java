/*
 * Click listener that the injector attaches to btnTopRight. It keeps the injector and the activity
 * it was built with.
 */
package com.zallatra.pkuszh.activity.patients;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class EditPatientActivity$$ViewInjector$1 extends DebouncingOnClickListener {
  final EditPatientActivity$$ViewInjector injector;
  final EditPatientActivity target;

  EditPatientActivity$$ViewInjector$1(final EditPatientActivity$$ViewInjector injector, EditPatientActivity target) {
    this.injector = injector;
    this.target = target;
  }

  /**
   * Runs only for clicks that DebouncingOnClickListener lets through. The activity's onClick then
   * picks the action from the view's id.
   */
  @Override
  public void doClick(View view) {
    target.onClick(view);
  }
}
