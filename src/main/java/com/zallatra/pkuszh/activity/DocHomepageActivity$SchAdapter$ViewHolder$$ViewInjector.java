/*
 * Binds a schedule row's date, status, number and layout views onto a SchAdapter ViewHolder, and
 * clears them again. Each id lookup in inject is required and cast to the field's type, so a
 * layout lacking one of the four ids, or holding a view of another type, fails at bind time with
 * the quoted field name.
 */
package com.zallatra.pkuszh.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

public class DocHomepageActivity$SchAdapter$ViewHolder$$ViewInjector<T extends DocHomepageActivity$SchAdapter$ViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.castView((View) finder.findRequiredView(source, 2131625058, "field 'tv_date'"), 2131625058, "field 'tv_date'");
    target.date = (TextView) view;
    view = finder.castView((View) finder.findRequiredView(source, 2131624473, "field 'tv_status'"), 2131624473, "field 'tv_status'");
    target.status = (TextView) view;
    view = finder.castView((View) finder.findRequiredView(source, 2131625301, "field 'rel_schtime_layout'"), 2131625301, "field 'rel_schtime_layout'");
    target.timeLayout = (RelativeLayout) view;
    view = finder.castView((View) finder.findRequiredView(source, 2131625233, "field 'tv_num'"), 2131625233, "field 'tv_num'");
    target.num = (TextView) view;
  }

  /**
   * Nulls all four fields inject set, so the holder no longer refers to the row's views.
   */
  @Override public void reset(T target) {
    target.date = null;
    target.status = null;
    target.timeLayout = null;
    target.num = null;
  }
}
