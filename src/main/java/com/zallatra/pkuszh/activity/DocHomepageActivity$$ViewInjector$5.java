/*
 * Debounced click listener on the view stored as detailToggle. Each accepted click calls
 * toggleDetailText on the activity captured when the injector created it, and the view argument is
 * ignored.
 */
package com.zallatra.pkuszh.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class DocHomepageActivity$$ViewInjector$5
  extends DebouncingOnClickListener
{
  final DocHomepageActivity$$ViewInjector injector;
  final DocHomepageActivity activity;

  DocHomepageActivity$$ViewInjector$5(DocHomepageActivity$$ViewInjector injector, DocHomepageActivity activity)
  {
    this.injector = injector;
    this.activity = activity;
  }

  @Override
  public void doClick(View view)
  {
    this.activity.toggleDetailText();
  }
}
