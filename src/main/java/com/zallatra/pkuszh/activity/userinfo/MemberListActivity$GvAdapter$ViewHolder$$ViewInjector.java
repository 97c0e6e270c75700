/*
 * Fills one member grid cell's holder through ButterKnife's Injector: it finds the name label, the
 * default-patient marker and the delete and add icons under the cell's root view and casts each
 * into its holder field. The holder constructor in MemberListActivity.GvAdapter triggers this once
 * per inflated cell, and reset nulls the same four fields.
 */
package com.zallatra.pkuszh.activity.userinfo;

import android.view.View;

import butterknife.ButterKnife;

public class MemberListActivity$GvAdapter$ViewHolder$$ViewInjector<T extends MemberListActivity.GvAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131624133, "field 'tvName'");
    target.nameView = finder.castView(view, 2131624133, "field 'tvName'");

    view = finder.findRequiredView(source, 2131625332, "field 'tvDefaultPatient'");
    target.defaultPatientView = finder.castView(view, 2131625332, "field 'tvDefaultPatient'");

    view = finder.findRequiredView(source, 2131625333, "field 'ivDelete'");
    target.deleteView = finder.castView(view, 2131625333, "field 'ivDelete'");

    view = finder.findRequiredView(source, 2131625334, "field 'ivAdd'");
    target.addView = finder.castView(view, 2131625334, "field 'ivAdd'");
  }

  @Override public void reset(T target) {
    target.nameView = null;
    target.defaultPatientView = null;
    target.deleteView = null;
    target.addView = null;
  }
}
