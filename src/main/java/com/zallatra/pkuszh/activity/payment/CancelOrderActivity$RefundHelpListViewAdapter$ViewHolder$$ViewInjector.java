/*
 * Binds a refund-help row's title and content TextViews by the two ids shown, and reset nulls
 * both. The ViewHolder constructor reaches inject through ButterKnife.inject(this, itemView), so a
 * missing id or a wrong view type throws while the row is being created.
 */
package com.zallatra.pkuszh.activity.payment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

public class CancelOrderActivity$RefundHelpListViewAdapter$ViewHolder$$ViewInjector<T extends CancelOrderActivity$RefundHelpListViewAdapter$ViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131625448, "field 'tvRefundHelpTitle'");
    target.titleText = finder.castView(view, 2131625448, "field 'tvRefundHelpTitle'");
    view = finder.findRequiredView(source, 2131625449, "field 'tvRefundHelpContent'");
    target.contentText = finder.castView(view, 2131625449, "field 'tvRefundHelpContent'");
  }

  @Override public void reset(T target) {
    target.titleText = null;
    target.contentText = null;
  }
}
