/*
 * Binds the nine view fields of CancelOrderActivity from a view hierarchy and clears them again.
 * ButterKnife.inject(this) in the activity's onCreate reaches inject. For each id, inject finds
 * the view with findRequiredView and casts it to the field's declared type with castView. The
 * quoted field name only appears in the exception message if a lookup or cast fails.
 */
package com.zallatra.pkuszh.activity.payment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

public class CancelOrderActivity$$ViewInjector<T extends CancelOrderActivity> implements ButterKnife.Injector<T> {
  /**
   * The order of lookups does not matter, but every id must exist in the content view: one missing
   * id throws, and onCreate stops before initTitleBar touches backButton and titleText.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131624626, "field 'tvRefundOrderNo'");
    target.orderNoText = finder.castView(view, 2131624626, "field 'tvRefundOrderNo'");
    view = finder.findRequiredView(source, 2131624631, "field 'llRefundHelp'");
    target.refundHelpLayout = finder.castView(view, 2131624631, "field 'llRefundHelp'");
    view = finder.findRequiredView(source, 2131624629, "field 'lvRefundTypeList'");
    target.refundTypeList = finder.castView(view, 2131624629, "field 'lvRefundTypeList'");
    view = finder.findRequiredView(source, 2131624630, "field 'btnRefundCommit'");
    target.commitButton = finder.castView(view, 2131624630, "field 'btnRefundCommit'");
    view = finder.findRequiredView(source, 2131624632, "field 'lvRefundHelp'");
    target.refundHelpList = finder.castView(view, 2131624632, "field 'lvRefundHelp'");
    view = finder.findRequiredView(source, 2131624176, "field 'btnTopBack'");
    target.backButton = finder.castView(view, 2131624176, "field 'btnTopBack'");
    view = finder.findRequiredView(source, 2131624177, "field 'tvTopTitle'");
    target.titleText = finder.castView(view, 2131624177, "field 'tvTopTitle'");
    view = finder.findRequiredView(source, 2131624627, "field 'tvRefundPaynum'");
    target.paynumText = finder.castView(view, 2131624627, "field 'tvRefundPaynum'");
    view = finder.findRequiredView(source, 2131624625, "field 'llRefundActivity'");
    target.activityLayout = finder.castView(view, 2131624625, "field 'llRefundActivity'");
  }

  /**
   * reset must null exactly the fields that inject sets, so adding a binding means adding a line
   * to both methods.
   */
  @Override public void reset(T target) {
    target.orderNoText = null;
    target.refundHelpLayout = null;
    target.refundTypeList = null;
    target.commitButton = null;
    target.refundHelpList = null;
    target.backButton = null;
    target.titleText = null;
    target.paynumText = null;
    target.activityLayout = null;
  }
}
