/*
 * Click listener that the injector attaches to the view stored as titleText. ButterKnife's
 * debouncing base drops rapid repeat clicks, and each accepted click calls closePage on the
 * activity.
 */
package com.zallatra.pkuszh.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class DocHomepageActivity$$ViewInjector$1
  extends DebouncingOnClickListener
{
  final DocHomepageActivity$$ViewInjector injector;
  final DocHomepageActivity activity;

  DocHomepageActivity$$ViewInjector$1(DocHomepageActivity$$ViewInjector injector, DocHomepageActivity activity)
  {
    this.injector = injector;
    this.activity = activity;
  }

  @Override
  public void doClick(View view)
  {
    this.activity.closePage();
  }
}
