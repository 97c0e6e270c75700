/*
 * Binds the member list screen's views to MemberListActivity fields and attaches its two top-bar
 * click handlers through ButterKnife's Injector. inject finds each required view by id under the
 * source, casts it into the matching target field, and wires the back button to goBack and the
 * top-right button to toggleEditMode. reset nulls the same five fields so the activity stops
 * holding the views.
 */
package com.zallatra.pkuszh.activity.userinfo;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class MemberListActivity$$ViewInjector<T extends MemberListActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The string only labels the field and method in the error that findRequiredView raises when
    // the view is missing.
    view = finder.findRequiredView(source, 2131624176, "field 'btnTopBack' and method 'back'");
    target.backButton = finder.castView(view, 2131624176, "field 'btnTopBack'");
    // A debouncing listener drops a click that arrives right after another one, so a fast double
    // tap cannot run goBack twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.goBack();
      }
    });

    view = finder.findRequiredView(source, 2131624177, "field 'tvTopTitle'");
    target.titleView = finder.castView(view, 2131624177, "field 'tvTopTitle'");

    view = finder.findRequiredView(source, 2131624179, "field 'btnTopRight' and method 'edit'");
    target.editButton = finder.castView(view, 2131624179, "field 'btnTopRight'");
    // Each press flips MemberListActivity between browsing and deleting members.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.toggleEditMode();
      }
    });

    view = finder.findRequiredView(source, 2131625335, "field 'gvMemberList'");
    target.memberListView = finder.castView(view, 2131625335, "field 'gvMemberList'");

    view = finder.findRequiredView(source, 2131625336, "field 'tvMemberNum'");
    target.memberNumView = finder.castView(view, 2131625336, "field 'tvMemberNum'");
  }

  /**
   * Fields cleared here must match the ones assigned in inject.
   */
  @Override public void reset(T target) {
    target.backButton = null;
    target.titleView = null;
    target.editButton = null;
    target.memberListView = null;
    target.memberNumView = null;
  }
}
