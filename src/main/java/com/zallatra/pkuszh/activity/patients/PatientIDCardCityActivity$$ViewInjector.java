/*
 * Binds the back button, title view and city list that PatientIDCardCityActivity reads, looking
 * each up in source by view id, and reset clears the same three fields.
 */
package com.zallatra.pkuszh.activity.patients;

import android.view.View;

import butterknife.ButterKnife;

public class PatientIDCardCityActivity$$ViewInjector<T extends PatientIDCardCityActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if the id is absent, and castView then
    // casts the view to the field's declared type.
    view = finder.findRequiredView(source, 2131624176, "field 'btnTopBack'");
    target.btnTopBack = finder.castView(view, 2131624176, "field 'btnTopBack'");
    view = finder.findRequiredView(source, 2131624177, "field 'tvTopTitle'");
    target.tvTopTitle = finder.castView(view, 2131624177, "field 'tvTopTitle'");
    view = finder.findRequiredView(source, 2131624616, "field 'mCityListView'");
    target.cityListView = finder.castView(view, 2131624616, "field 'mCityListView'");
  }

  @Override public void reset(T target) {
    target.btnTopBack = null;
    target.tvTopTitle = null;
    target.cityListView = null;
  }
}
