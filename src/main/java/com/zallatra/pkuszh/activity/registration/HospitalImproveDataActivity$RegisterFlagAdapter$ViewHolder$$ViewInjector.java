/*
 * Binds the register flag row's label and enclosing layout into RegisterFlagAdapter's ViewHolder,
 * using the same label id as the patient holder since both adapters inflate list_item.
 * RegisterFlagAdapter.getView reads only typeView, yet layout is still required, so the row must
 * contain it. reset clears both.
 */
package com.zallatra.pkuszh.activity.registration;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.ButterKnife.Finder;

public class HospitalImproveDataActivity$RegisterFlagAdapter$ViewHolder$$ViewInjector<T extends HospitalImproveDataActivity.RegisterFlagAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, 2131625155, "field 'tv_item_type'");
    target.typeView = (TextView) finder.castView(view, 2131625155, "field 'tv_item_type'");
    view = (View) finder.findRequiredView(source, 2131625154, "field 'rel_item_type_layout'");
    target.layout = (RelativeLayout) finder.castView(view, 2131625154, "field 'rel_item_type_layout'");
  }

  @Override public void reset(T target) {
    target.typeView = null;
    target.layout = null;
  }
}
