/*
 * Binds seven views from the activity's layout into its package-visible fields, and clears them
 * again. inject looks up each view by numeric id through the ButterKnife finder and then casts it
 * to the field's type. reset sets every one of those fields back to null. The activity calls
 * ButterKnife.inject in onCreate before any bound field is read.
 */
package com.zallatra.pkuszh.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

@SuppressWarnings("unchecked")
public class PhoneChangeActivity$$ViewInjector<T extends PhoneChangeActivity> implements ButterKnife.Injector<T> {
  @Override
  public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each pair of calls fails with an error quoting the given text if the id is missing from the
    // source or the view has another type. The quoted names only label that message and differ
    // from the field names.
    view = (View) finder.findRequiredView(source, 2131624602, "field 'tvPhoneTip'");
    target.phoneTip = (TextView) finder.castView(view, 2131624602, "field 'tvPhoneTip'");
    view = (View) finder.findRequiredView(source, 2131624603, "field 'editPhone'");
    target.phoneEdit = (EditText) finder.castView(view, 2131624603, "field 'editPhone'");
    view = (View) finder.findRequiredView(source, 2131624605, "field 'editSendPhoneCode'");
    target.codeEdit = (EditText) finder.castView(view, 2131624605, "field 'editSendPhoneCode'");
    view = (View) finder.findRequiredView(source, 2131624606, "field 'phoneCodeCancel'");
    target.codeClearButton = (ImageView) finder.castView(view, 2131624606, "field 'phoneCodeCancel'");
    view = (View) finder.findRequiredView(source, 2131624604, "field 'phoneCancle'");
    target.phoneClearButton = (ImageView) finder.castView(view, 2131624604, "field 'phoneCancle'");
    view = (View) finder.findRequiredView(source, 2131624607, "field 'phoneChangeSendCode'");
    target.sendCodeButton = (TextView) finder.castView(view, 2131624607, "field 'phoneChangeSendCode'");
    view = (View) finder.findRequiredView(source, 2131624608, "field 'btnAffirmChange'");
    target.confirmButton = (Button) finder.castView(view, 2131624608, "field 'btnAffirmChange'");
  }

  /**
   * Drops every view reference, so the activity no longer holds on to the layout's views.
   */
  @Override public void reset(T target) {
    target.phoneTip = null;
    target.phoneEdit = null;
    target.codeEdit = null;
    target.codeClearButton = null;
    target.phoneClearButton = null;
    target.sendCodeButton = null;
    target.confirmButton = null;
  }
}
