/*
 * Click listener the injector sets on the view stored as subtitleText. After the debouncing base
 * filters repeat clicks, doClick calls checkApplication on the activity and ignores the clicked
 * view.
 */
package com.zallatra.pkuszh.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class DocHomepageActivity$$ViewInjector$2
  extends DebouncingOnClickListener
{
  final DocHomepageActivity$$ViewInjector injector;
  final DocHomepageActivity activity;

  DocHomepageActivity$$ViewInjector$2(DocHomepageActivity$$ViewInjector injector, DocHomepageActivity activity)
  {
    this.injector = injector;
    this.activity = activity;
  }

  @Override
  public void doClick(View view)
  {
    this.activity.checkApplication();
  }
}
