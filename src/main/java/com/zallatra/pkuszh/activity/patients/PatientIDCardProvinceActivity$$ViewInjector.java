/*
 * Binds the province screen's back button, title and list by id, and reset clears them. The back
 * button and the title use the same two ids that the card list screen binds, so both layouts must
 * define TextViews with those ids.
 */
package com.zallatra.pkuszh.activity.patients;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

public class PatientIDCardProvinceActivity$$ViewInjector<T extends com.zallatra.pkuszh.activity.patients.PatientIDCardProvinceActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, 2131624176, "field 'btnTopBack'");
    target.backButton = (TextView) finder.castView(view, 2131624176, "field 'btnTopBack'");
    view = (View) finder.findRequiredView(source, 2131624177, "field 'tvTopTitle'");
    target.titleView = (TextView) finder.castView(view, 2131624177, "field 'tvTopTitle'");
    view = (View) finder.findRequiredView(source, 2131624616, "field 'mProvinceListView'");
    target.provinceListView = (ListView) finder.castView(view, 2131624616, "field 'mProvinceListView'");
  }

  @Override public void reset(T target) {
    target.backButton = null;
    target.titleView = null;
    target.provinceListView = null;
  }
}
