/*
 * Forwards a debounced click on the back view to SelectAreaActivity.onClick, which finishes that
 * activity.
 */
package com.zallatra.pkuszh.activity.patients;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SelectAreaActivity$$ViewInjector$1 extends DebouncingOnClickListener
{
  final SelectAreaActivity activity;

  SelectAreaActivity$$ViewInjector$1(SelectAreaActivity$$ViewInjector injector, SelectAreaActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void doClick(View view)
  {
    this.activity.onClick();
  }
}
