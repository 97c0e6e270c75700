/*
 * Click handler for the description's expand row. Each debounced click calls expandillness on the
 * activity, which toggles the description between two lines and its full height.
 */
package com.zallatra.pkuszh.activity.department;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ExpandClickListener extends DebouncingOnClickListener {
  final DepartmentsListActivity$$ViewInjector injector;
  final DepartmentsListActivity activity;

  ExpandClickListener(DepartmentsListActivity$$ViewInjector injector, DepartmentsListActivity activity) {
    this.injector = injector;
    this.activity = activity;
  }

  @Override public void doClick(View view) {
    activity.expandillness();
  }
}
