/*
 * Copies the three views of a department row into a DepartmentAdapter ViewHolder through
 * ButterKnife, and clears them again. Each lookup in inject is by id and required, so a layout
 * that lacks one of these ids, or holds a view of another type there, fails at bind time with the
 * quoted field name.
 */
package com.zallatra.pkuszh.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

public class DocHomepageActivity$DepartmentAdapter$ViewHolder$$ViewInjector<T extends DocHomepageActivity$DepartmentAdapter$ViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.castView((View) finder.findRequiredView(source, 2131624973, "field 'tv_department_name'"), 2131624973, "field 'tv_department_name'");
    target.departmentName = (TextView) view;
    view = finder.castView((View) finder.findRequiredView(source, 2131624974, "field 'tv_department_hos_name'"), 2131624974, "field 'tv_department_hos_name'");
    target.hospitalName = (TextView) view;
    view = finder.castView((View) finder.findRequiredView(source, 2131624972, "field 'rl_department_hos_des'"), 2131624972, "field 'rl_department_hos_des'");
    target.hospitalDesLayout = (RelativeLayout) view;
  }

  /**
   * Nulls every field that inject set, so the holder stops referring to the row's views.
   */
  @Override public void reset(T target) {
    target.departmentName = null;
    target.hospitalName = null;
    target.hospitalDesLayout = null;
  }
}
