/*
 * Click handler for the top back button; each debounced click calls the activity's back method,
 * which finishes the screen.
 */
package com.zallatra.pkuszh.activity.department;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class BackClickListener extends DebouncingOnClickListener {
  final DepartmentsListActivity$$ViewInjector injector;
  final DepartmentsListActivity activity;

  BackClickListener(DepartmentsListActivity$$ViewInjector injector, DepartmentsListActivity activity) {
    this.injector = injector;
    this.activity = activity;
  }

  @Override public void doClick(View view) {
    activity.back();
  }
}
