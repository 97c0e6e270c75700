/*
 * Looks up one required view by id in the given source and stores it, uncast, in the adapter's
 * rootView field; reset sets the field back to null.
 */
package com.zallatra.pkuszh.activity.payment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

public class CancelOrderActivity$RefundTypeListViewAdapter$$ViewInjector<T extends CancelOrderActivity$RefundTypeListViewAdapter> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131624275, "field 'view'");
    target.rootView = view;
  }

  @Override public void reset(T target) {
    target.rootView = null;
  }
}
