/*
 * Binds the department fragment's views after its layout is inflated. inject looks up four
 * required views in the given source, casts each one to the type of its matching field, and stores
 * it on the target, so the fragment can use them as soon as ButterKnife.inject returns. If a view
 * is missing from the layout, the finder fails with the quoted field description. reset sets all
 * four fields back to null.
 */
package com.zallatra.pkuszh.activity.hoshomepage;

import android.view.View;

import butterknife.ButterKnife;

public class Hos_departmentFragment$$ViewInjector<T extends Hos_departmentFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131624619, "field 'province_list'");
    target.provinceList = finder.castView(view, 2131624619, "field 'province_list'");
    view = finder.findRequiredView(source, 2131624620, "field 'city_list'");
    target.cityList = finder.castView(view, 2131624620, "field 'city_list'");
    view = finder.findRequiredView(source, 2131624073, "field 'rl_no_data_layout'");
    target.noDataLayout = finder.castView(view, 2131624073, "field 'rl_no_data_layout'");
    view = finder.findRequiredView(source, 2131624744, "field 'll_list_layout'");
    target.listLayout = finder.castView(view, 2131624744, "field 'll_list_layout'");
  }

  @Override public void reset(T target) {
    target.provinceList = null;
    target.cityList = null;
    target.noDataLayout = null;
    target.listLayout = null;
  }
}
