/*
 * Binds the activity's view fields to views in its layout for ButterKnife: inject looks up each
 * required id in the source and casts it to the field's type, and reset clears the same three
 * fields so the views are no longer held.
 */
package com.zallatra.pkuszh.activity.search;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zallatra.pkuszh.R;
import com.zallatra.pkuszh.view.listview.NyListView;

public class SearchMoreIllActivity$$ViewInjector<T extends SearchMoreIllActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    // Each field name is given as a description string that ButterKnife uses in its error message
    // when a required view is missing.
    target.listView = (NyListView) finder.castView((View)finder.findRequiredView(source, R.id.lvHosView, "field 'lvHosView'"), R.id.lvHosView, "field 'lvHosView'");
    target.emptyView = (TextView) finder.castView((View)finder.findRequiredView(source, R.id.empty, "field 'empty'"), R.id.empty, "field 'empty'");
    target.noDataLayout = (RelativeLayout) finder.castView((View)finder.findRequiredView(source, R.id.rl_no_data_layout, "field 'rl_no_data_layout'"), R.id.rl_no_data_layout, "field 'rl_no_data_layout'");
  }

  /**
   * Must mirror inject field for field, so any new binding also needs a null-out here.
   */
  @Override public void reset(T target) {
    target.listView = null;
    target.emptyView = null;
    target.noDataLayout = null;
  }
}
