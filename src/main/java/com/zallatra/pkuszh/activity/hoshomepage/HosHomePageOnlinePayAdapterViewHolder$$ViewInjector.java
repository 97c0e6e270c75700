/*
 * ButterKnife injector that binds the five TextViews of an online-pay row to
 * HosHomePageOnlinePayAdapterViewHolder by resource id. The holder's constructor calls
 * ButterKnife.inject with the inflated row, which reaches inject here, and reset clears the same
 * fields.
 */
package com.zallatra.pkuszh.activity.hoshomepage;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

public class HosHomePageOnlinePayAdapterViewHolder$$ViewInjector<T extends HosHomePageOnlinePayAdapterViewHolder> implements Injector<T> {
  @Override public void inject(Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the row layout lacks any of these ids, so each one must exist in
    // the item layout.
    view = finder.findRequiredView(source, 2131625381, "field 'Tv_online_pay_layout_docname'");
    target.docName = finder.castView(view, 2131625381, "field 'Tv_online_pay_layout_docname'");
    view = finder.findRequiredView(source, 2131625382, "field 'Tv_online_pay_layout_patientname'");
    target.patientName = finder.castView(view, 2131625382, "field 'Tv_online_pay_layout_patientname'");
    view = finder.findRequiredView(source, 2131625383, "field 'Tv_online_pay_layout_time'");
    target.time = finder.castView(view, 2131625383, "field 'Tv_online_pay_layout_time'");
    view = finder.findRequiredView(source, 2131625384, "field 'Tv_online_pay_layout_fee'");
    target.fee = finder.castView(view, 2131625384, "field 'Tv_online_pay_layout_fee'");
    view = finder.findRequiredView(source, 2131625385, "field 'tv_item_desc'");
    target.desc = finder.castView(view, 2131625385, "field 'tv_item_desc'");
  }

  @Override public void reset(T target) {
    target.docName = null;
    target.patientName = null;
    target.time = null;
    target.fee = null;
    target.desc = null;
  }
}
