/*
 * Binds six views of a WaitDoListActivity to its fields by numeric view id, and clears those
 * fields again on reset.
 */
package com.zallatra.pkuszh.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

public class WaitDoListActivity$$ViewInjector<T extends WaitDoListActivity> implements Injector<T> {
  /**
   * Each view is looked up in source through finder.findRequiredView, which fails when the view is
   * absent, and is then cast to the field's type; the quoted text names the field in that failure
   * message.
   */
  @Override public void inject(Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131624176, "field 'btnTopBack'");
    target.btnTopBack = finder.castView(view, 2131624176, "field 'btnTopBack'");
    view = finder.findRequiredView(source, 2131624177, "field 'tvTopTitle'");
    target.tvTopTitle = finder.castView(view, 2131624177, "field 'tvTopTitle'");
    view = finder.findRequiredView(source, 2131624742, "field 'tvSuggestion'");
    target.tvSuggestion = finder.castView(view, 2131624742, "field 'tvSuggestion'");
    view = finder.findRequiredView(source, 2131624069, "field 'list'");
    target.list = finder.castView(view, 2131624069, "field 'list'");
    view = finder.findRequiredView(source, 2131624070, "field 'empty'");
    target.empty = finder.castView(view, 2131624070, "field 'empty'");
    view = finder.findRequiredView(source, 2131624073, "field 'rl_no_data_layout'");
    target.rl_no_data_layout = finder.castView(view, 2131624073, "field 'rl_no_data_layout'");
  }

  /**
   * Nulls every field bound by inject, so the target no longer holds the views.
   */
  @Override public void reset(T target) {
    target.btnTopBack = null;
    target.tvTopTitle = null;
    target.tvSuggestion = null;
    target.list = null;
    target.empty = null;
    target.rl_no_data_layout = null;
  }
}
