/*
 * Binds the activity's three view fields through ButterKnife: inject looks up each required view
 * in the source by its numeric id and casts it to the field's type, and reset sets the same three
 * fields back to null so the activity no longer holds those views.
 */
package com.zallatra.pkuszh.activity.registration;

import android.view.View;

import butterknife.ButterKnife;

public class HospitalHasJoinedActivity$$ViewInjector<T extends HospitalHasJoinedActivity> implements ButterKnife.Injector<T> {
  public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted field description is used in the error message when a required view cannot be
    // found or cast.
    view = finder.findRequiredView(source, 2131624249, "field 'lvHosView'");
    target.listView = (com.zallatra.pkuszh.view.listview.NyListView) finder.castView(view, 2131624249, "field 'lvHosView'");
    view = finder.findRequiredView(source, 2131624070, "field 'empty'");
    target.emptyView = (android.widget.TextView) finder.castView(view, 2131624070, "field 'empty'");
    view = finder.findRequiredView(source, 2131624073, "field 'rl_no_data_layout'");
    target.noDataLayout = (android.widget.RelativeLayout) finder.castView(view, 2131624073, "field 'rl_no_data_layout'");
  }

  public void reset(T target) {
    target.listView = null;
    target.emptyView = null;
    target.noDataLayout = null;
  }
}
