/*
 * Binds the activity's seven view fields to views in its content layout, and clears them again.
 * inject looks up each id through the Finder, casts the view to the field's declared type and
 * assigns it; reset sets every field back to null. The quoted strings only describe the field in
 * the error raised when a required view is absent.
 */
package com.zallatra.pkuszh.activity.comment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

// Generated code. Do not modify!
public class DoctorHomeCommentActivity$$ViewInjector<T extends DoctorHomeCommentActivity> implements ButterKnife.Injector<T> {
  /**
   * Reached from ButterKnife.inject(this) in onCreate after setContentView, so every id must
   * already exist in the inflated layout or findRequiredView throws.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131624176, "field 'btn_top_back'");
    target.backButton = finder.castView(view, 2131624176, "field 'btn_top_back'");
    view = finder.findRequiredView(source, 2131624177, "field 'tv_top_title'");
    target.titleText = finder.castView(view, 2131624177, "field 'tv_top_title'");
    view = finder.findRequiredView(source, 2131625044, "field 'comment_dochome_all_num'");
    target.allNumText = finder.castView(view, 2131625044, "field 'comment_dochome_all_num'");
    view = finder.findRequiredView(source, 2131625046, "field 'comment_dochome_good_num'");
    target.goodNumText = finder.castView(view, 2131625046, "field 'comment_dochome_good_num'");
    view = finder.findRequiredView(source, 2131625047, "field 'poptextview'");
    target.filterText = finder.castView(view, 2131625047, "field 'poptextview'");
    view = finder.findRequiredView(source, 2131625049, "field 'usercomment_list'");
    target.commentListView = finder.castView(view, 2131625049, "field 'usercomment_list'");
    view = finder.findRequiredView(source, 2131625050, "field 'doctorhome_usercomment_nodata'");
    target.noDataLayout = finder.castView(view, 2131625050, "field 'doctorhome_usercomment_nodata'");
  }

  /**
   * Nulling the fields drops the activity's references to its views.
   */
  @Override public void reset(T target) {
    target.backButton = null;
    target.titleText = null;
    target.allNumText = null;
    target.goodNumText = null;
    target.filterText = null;
    target.commentListView = null;
    target.noDataLayout = null;
  }
}
