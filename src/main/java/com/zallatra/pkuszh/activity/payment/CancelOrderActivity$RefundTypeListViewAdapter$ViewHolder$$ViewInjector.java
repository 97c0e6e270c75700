/*
 * Binds the six views of a refund-type row: a check box, three text views, a layout and a divider.
 * Each is looked up by a required id and cast to its field type, except the divider. reset nulls
 * all six. Injection runs from the ViewHolder constructor, so a row layout missing any of these
 * ids fails the first time getView inflates it.
 */
package com.zallatra.pkuszh.activity.payment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

public class CancelOrderActivity$RefundTypeListViewAdapter$ViewHolder$$ViewInjector<T extends CancelOrderActivity$RefundTypeListViewAdapter$ViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131625451, "field 'cbRefundRoad'");
    target.checkBox = finder.castView(view, 2131625451, "field 'cbRefundRoad'");
    view = finder.findRequiredView(source, 2131625452, "field 'tvRefundRoadText'");
    target.roadText = finder.castView(view, 2131625452, "field 'tvRefundRoadText'");
    view = finder.findRequiredView(source, 2131625454, "field 'tvRefundTypeContent'");
    target.typeContentText = finder.castView(view, 2131625454, "field 'tvRefundTypeContent'");
    view = finder.findRequiredView(source, 2131625450, "field 'llOriginalRoad'");
    target.originalRoadLayout = finder.castView(view, 2131625450, "field 'llOriginalRoad'");
    // lineView is declared as a plain View, so it needs no castView; the adapter only toggles its
    // visibility.
    view = finder.findRequiredView(source, 2131624226, "field 'viewLine'");
    target.lineView = view;
    view = finder.findRequiredView(source, 2131625453, "field 'tvRefundSubtitle'");
    target.subtitleText = finder.castView(view, 2131625453, "field 'tvRefundSubtitle'");
  }

  @Override public void reset(T target) {
    target.checkBox = null;
    target.roadText = null;
    target.typeContentText = null;
    target.originalRoadLayout = null;
    target.lineView = null;
    target.subtitleText = null;
  }
}
