/*
 * Binds the pay method row's label and background layout into PayMethodAdapter's ViewHolder.
 * PayMethodAdapter.getView writes the name into typeView and alternates the background of layout,
 * so both lookups are required and fail if the row lacks either view. reset clears both
 * references.
 */
package com.zallatra.pkuszh.activity.registration;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.ButterKnife.Finder;

public class HospitalImproveDataActivity$PayMethodAdapter$ViewHolder$$ViewInjector<T extends HospitalImproveDataActivity.PayMethodAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, 2131625159, "field 'tv_item_pay_type'");
    target.typeView = (TextView) finder.castView(view, 2131625159, "field 'tv_item_pay_type'");
    view = (View) finder.findRequiredView(source, 2131625158, "field 'rel_item_pay_type_layout'");
    target.layout = (RelativeLayout) finder.castView(view, 2131625158, "field 'rel_item_pay_type_layout'");
  }

  @Override public void reset(T target) {
    target.typeView = null;
    target.layout = null;
  }
}
