/*
 * Binds the three layout views the department screen uses into its fields by resource id; inject
 * must run after the content view is set so the ids resolve, and reset clears the same three
 * fields.
 */
package com.zallatra.pkuszh.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

public class HierarchicalKeshiActivity$$ViewInjector<T extends HierarchicalKeshiActivity> implements Injector<T> {
  @Override public void inject(final Finder finder, final T target, Object source) {
    target.listLayout = finder.castView((View) finder.findRequiredView(source, 2131624744, "field 'll_list_layout'"), 2131624744, "field 'll_list_layout'");
    target.emptyView = finder.castView((View) finder.findRequiredView(source, 2131624070, "field 'empty'"), 2131624070, "field 'empty'");
    target.noDataLayout = finder.castView((View) finder.findRequiredView(source, 2131624073, "field 'rl_no_data_layout'"), 2131624073, "field 'rl_no_data_layout'");
  }

  /**
   * Nulls every field that inject set, so the target no longer holds the views.
   */
  @Override public void reset(T target) {
    target.listLayout = null;
    target.emptyView = null;
    target.noDataLayout = null;
  }
}
