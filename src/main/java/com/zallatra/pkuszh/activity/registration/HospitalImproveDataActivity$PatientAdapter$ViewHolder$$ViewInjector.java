/*
 * Binds the patient row's text view into PatientAdapter's ViewHolder when the holder's constructor
 * calls ButterKnife.inject, and reset drops that single reference again.
 */
package com.zallatra.pkuszh.activity.registration;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.ButterKnife.Finder;

public class HospitalImproveDataActivity$PatientAdapter$ViewHolder$$ViewInjector<T extends HospitalImproveDataActivity.PatientAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, 2131625155, "field 'tv_item_type'");
    target.typeView = (TextView) finder.castView(view, 2131625155, "field 'tv_item_type'");
  }

  @Override public void reset(T target) {
    target.typeView = null;
  }
}
