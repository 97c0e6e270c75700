/*
 * Debounced click listener for the view stored as attentionText. Each accepted click calls
 * followDoctor on the activity captured at injection time, without reading the view argument.
 */
package com.zallatra.pkuszh.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class DocHomepageActivity$$ViewInjector$3
  extends DebouncingOnClickListener
{
  final DocHomepageActivity$$ViewInjector injector;
  final DocHomepageActivity activity;

  DocHomepageActivity$$ViewInjector$3(DocHomepageActivity$$ViewInjector injector, DocHomepageActivity activity)
  {
    this.injector = injector;
    this.activity = activity;
  }

  @Override
  public void doClick(View view)
  {
    this.activity.followDoctor();
  }
}
