/*
 * Binds the comment form's views onto the activity's fields and attaches its two click listeners,
 * looking each view up in the given source by resource id. inject must run after the layout is
 * set, and reset clears the bound view fields again.
 */
package com.zallatra.pkuszh.activity.comment;

import android.view.View;

public class Comment_submitActivity$$ViewInjector<T extends com.zallatra.pkuszh.activity.comment.Comment_submitActivity> implements butterknife.ButterKnife.Injector<T> { 
  @Override 
  public void inject(final butterknife.ButterKnife.Finder finder, final T target, Object source) { 
    View view;
    // findRequiredView fails with the quoted description when the view is absent, so a layout
    // lacking any of these views stops injection with an error naming the field.
    view = finder.findRequiredView(source, 2131624177, "field 'tv_top_title'");
    // castView converts to the field's declared type; a view of another class, say a plain View
    // for a RatingBar field, fails here with the same description.
    target.topTitleView = finder.castView(view, 2131624177, "field 'tv_top_title'");
    view = finder.findRequiredView(source, 2131624079, "field 'img'");
    target.doctorImage = finder.castView(view, 2131624079, "field 'img'");
    view = finder.findRequiredView(source, 2131624080, "field 'doctor_name'");
    target.doctorNameView = finder.castView(view, 2131624080, "field 'doctor_name'");
    view = finder.findRequiredView(source, 2131624081, "field 'doctor_title'");
    target.doctorTitleView = finder.castView(view, 2131624081, "field 'doctor_title'");
    view = finder.findRequiredView(source, 2131624083, "field 'doctor_hospital'");
    target.hospitalView = finder.castView(view, 2131624083, "field 'doctor_hospital'");
    view = finder.findRequiredView(source, 2131624084, "field 'doctor_keshi'");
    target.departmentView = finder.castView(view, 2131624084, "field 'doctor_keshi'");
    view = finder.findRequiredView(source, 2131624098, "field 'rb_zongping'");
    target.overallRating = finder.castView(view, 2131624098, "field 'rb_zongping'");
    view = finder.findRequiredView(source, 2131624099, "field 'rb_help'");
    target.effectRating = finder.castView(view, 2131624099, "field 'rb_help'");
    view = finder.findRequiredView(source, 2131624100, "field 'rb_taidu'");
    target.assessRating = finder.castView(view, 2131624100, "field 'rb_taidu'");
    view = finder.findRequiredView(source, 2131624097, "field 'ed_content'");
    target.contentEdit = finder.castView(view, 2131624097, "field 'ed_content'");
    view = finder.findRequiredView(source, 2131624095, "field 'ill_name'");
    // The disease input inside this row is not bound here; the activity looks it up itself only
    // when it shows the row.
    target.illNameLayout = finder.castView(view, 2131624095, "field 'ill_name'");
    view = finder.findRequiredView(source, 2131624101, "field 'rb_anonymous'");
    target.anonymousBox = finder.castView(view, 2131624101, "field 'rb_anonymous'");
    // Back and commit get click handlers only and are not stored in fields, so reset has nothing
    // of theirs to clear.
    view = finder.findRequiredView(source, 2131624176, "method 'btn_top_back'");
    view.setOnClickListener(
      new Comment_submitActivity$$ViewInjector$1(this, target));
    view = finder.findRequiredView(source, 2131624102, "method 'commit'");
    view.setOnClickListener(
      new Comment_submitActivity$$ViewInjector$2(this, target));
  } 
  /**
   * Nulls each field set by inject; the listeners stay attached to their views.
   */
  @Override public void reset(T target) { 
    target.topTitleView = null;
    target.doctorImage = null;
    target.doctorNameView = null;
    target.doctorTitleView = null;
    target.hospitalView = null;
    target.departmentView = null;
    target.overallRating = null;
    target.effectRating = null;
    target.assessRating = null;
    target.contentEdit = null;
    target.illNameLayout = null;
    target.anonymousBox = null;
  } 
}
