package com.zallatra.pkuszh.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Click handler for the send-mind entry. Debouncing keeps a double tap from opening it twice.
 */
class DocHomepageActivity$$ViewInjector$9
  extends DebouncingOnClickListener
{
  final DocHomepageActivity$$ViewInjector injector;
  final DocHomepageActivity activity;

  DocHomepageActivity$$ViewInjector$9(DocHomepageActivity$$ViewInjector injector, DocHomepageActivity activity)
  {
    this.injector = injector;
    this.activity = activity;
  }

  @Override
  public void doClick(View view)
  {
    // Any view bound to this listener calls openJumpPage. The view argument is not used.
    this.activity.openJumpPage();
  }
}
