/*
 * ButterKnife binder for SearchMoreHospitalActivity: inject looks up the list, empty text and
 * no-data layout by id in the source, casts them and stores them in the activity's fields, and
 * reset clears those fields again.
 */
package com.zallatra.pkuszh.activity.search;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.ButterKnife.Finder;

import com.zallatra.pkuszh.R;
import com.zallatra.pkuszh.view.listview.NyListView;

public class SearchMoreHospitalActivity$$ViewInjector<T extends SearchMoreHospitalActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final Finder finder, T target, Object source) {
    // findRequiredView fails with the quoted field description if the id is absent, so a layout
    // missing any of these views stops injection.
    target.hospitalListView = (NyListView) finder.castView((View) finder.findRequiredView(source, R.id.lvHosView, "field 'lvHosView'"), R.id.lvHosView, "field 'lvHosView'");
    target.emptyView = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.empty, "field 'empty'"), R.id.empty, "field 'empty'");
    target.noDataLayout = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_no_data_layout, "field 'rl_no_data_layout'"), R.id.rl_no_data_layout, "field 'rl_no_data_layout'");
  }

  /**
   * Drops the view references so the target no longer holds them after unbinding.
   */
  @Override public void reset(T target) {
    target.hospitalListView = null;
    target.emptyView = null;
    target.noDataLayout = null;
  }
}
