/*
 * Debounced click listener on the view stored as expertToggle. Each accepted click calls
 * toggleExpertText on the activity captured when the injector built the listener.
 */
package com.zallatra.pkuszh.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class DocHomepageActivity$$ViewInjector$4
  extends DebouncingOnClickListener
{
  final DocHomepageActivity$$ViewInjector injector;
  final DocHomepageActivity activity;

  DocHomepageActivity$$ViewInjector$4(DocHomepageActivity$$ViewInjector injector, DocHomepageActivity activity)
  {
    this.injector = injector;
    this.activity = activity;
  }

  @Override
  public void doClick(View view)
  {
    this.activity.toggleExpertText();
  }
}
