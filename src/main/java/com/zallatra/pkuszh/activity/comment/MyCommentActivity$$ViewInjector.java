/*
 * Binds the two views MyCommentActivity reads by id: inject looks each one up in the given source
 * and casts it into the activity's field, and findRequiredView fails if either id is absent from
 * the layout.
 */
package com.zallatra.pkuszh.activity.comment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

import com.zallatra.pkuszh.R;

public class MyCommentActivity$$ViewInjector<T extends MyCommentActivity> implements ButterKnife.Injector<T> {
  @Override
  public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.red_nocomment, "field 'red_nocomment'");
    target.totalCountView = finder.castView(view, R.id.red_nocomment, "field 'red_nocomment'");
    view = (View) finder.findRequiredView(source, R.id.hascomm_empty, "field 'hascomm_empty'");
    target.emptyHintView = finder.castView(view, R.id.hascomm_empty, "field 'hascomm_empty'");
  }

  /**
   * Nulls both references so the activity no longer points at views from a torn-down layout.
   */
  @Override
  public void reset(T target) {
    target.totalCountView = null;
    target.emptyHintView = null;
  }
}
