/*
 * Binds the card list screen's five views into the activity's fields: inject looks up each view by
 * id in the source, casts it to the field's type and assigns it, and reset sets the same five
 * fields back to null. The activity's inject call has to run after its content view is set, or the
 * lookups find nothing.
 */
package com.zallatra.pkuszh.activity.patients;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

public class PatientIDCardListActivity$$ViewInjector<T extends com.zallatra.pkuszh.activity.patients.PatientIDCardListActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the quoted field when the id is absent from the
    // source, so a layout missing any of these ids stops injection at that point.
    view = (View) finder.findRequiredView(source, 2131624399, "field 'mListView'");
    target.listView = (ListView) finder.castView(view, 2131624399, "field 'mListView'");
    view = (View) finder.findRequiredView(source, 2131624177, "field 'tv_top'");
    target.topTitleView = (TextView) finder.castView(view, 2131624177, "field 'tv_top'");
    view = (View) finder.findRequiredView(source, 2131624176, "field 'btn_back'");
    target.backButton = (TextView) finder.castView(view, 2131624176, "field 'btn_back'");
    view = (View) finder.findRequiredView(source, 2131624179, "field 'btn_right'");
    target.rightButton = (TextView) finder.castView(view, 2131624179, "field 'btn_right'");
    view = (View) finder.findRequiredView(source, 2131624073, "field 'rl_no_data_layout'");
    target.noDataLayout = (RelativeLayout) finder.castView(view, 2131624073, "field 'rl_no_data_layout'");
  }

  @Override public void reset(T target) {
    target.listView = null;
    target.topTitleView = null;
    target.backButton = null;
    target.rightButton = null;
    target.noDataLayout = null;
  }
}
