/*
 * ButterKnife injector that binds HosHomePageOnlinePay's four view fields by resource id and
 * attaches the back action. inject runs from ButterKnife.inject in onCreate, and reset nulls the
 * same fields.
 */
package com.zallatra.pkuszh.activity.hoshomepage;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;
import butterknife.internal.DebouncingOnClickListener;

public class HosHomePageOnlinePay$$ViewInjector<T extends HosHomePageOnlinePay> implements Injector<T> {
  @Override public void inject(Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the layout lacks the id, so the layout must contain all four
    // views.
    view = finder.findRequiredView(source, 2131624176, "field 'mTv_top_back' and method 'back'");
    target.topBackText = finder.castView(view, 2131624176, "field 'mTv_top_back'");
    // The debouncing listener drops rapid repeat taps; a tap calls finishPage, which closes the
    // activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.finishPage();
      }
    });
    view = finder.findRequiredView(source, 2131624177, "field 'mTv_top_title'");
    target.topTitleText = finder.castView(view, 2131624177, "field 'mTv_top_title'");
    view = finder.findRequiredView(source, 2131625128, "field 'mTv_no_data'");
    target.noDataText = finder.castView(view, 2131625128, "field 'mTv_no_data'");
    view = finder.findRequiredView(source, 2131625129, "field 'mListView'");
    target.listView = finder.castView(view, 2131625129, "field 'mListView'");
  }

  @Override public void reset(T target) {
    target.topBackText = null;
    target.topTitleText = null;
    target.noDataText = null;
    target.listView = null;
  }
}
