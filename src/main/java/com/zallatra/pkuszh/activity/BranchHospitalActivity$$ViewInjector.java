/*
 * Binds the list view and its empty view of BranchHospitalActivity by resource id through
 * ButterKnife; reset drops both references.
 */
package com.zallatra.pkuszh.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

public class BranchHospitalActivity$$ViewInjector<T extends BranchHospitalActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field name if the layout lacks this id.
    view = finder.castView((View) finder.findRequiredView(source, 2131624067, "field 'lv_branch_hos_view'"), 2131624067, "field 'lv_branch_hos_view'");
    target.listView = (ListView) view;
    view = finder.castView((View) finder.findRequiredView(source, 2131624068, "field 'tv_empty'"), 2131624068, "field 'tv_empty'");
    target.emptyView = (TextView) view;
  }

  @Override public void reset(T target) {
    target.listView = null;
    target.emptyView = null;
  }
}
