/*
 * Binds the sixteen view fields of AddUserInfoActivity to views found in a layout, and clears them
 * again. inject looks up each view by its numeric id through the Finder, casts it to the field's
 * declared type and stores it on the target. reset sets the same sixteen fields back to null.
 * inject must run before the activity touches any of these fields, and after reset they stay
 * unusable until inject runs again.
 */
package com.zallatra.pkuszh.activity.regist;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.ButterKnife.Finder;

public class AddUserInfoActivity$$ViewInjector<T extends AddUserInfoActivity> implements ButterKnife.Injector<T> {
  /**
   * Every lookup is required. If source lacks a view with the given id, the Finder fails with an
   * error that names the quoted field instead of leaving the field null. A layout missing any of
   * these ids therefore stops injection at that line, and later fields stay unassigned.
   */
  @Override public void inject(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131624176, "field 'btn_top_back'");
    // castView yields whatever type the target field declares, so changing a field's type in the
    // activity changes the cast here with no further edit. The same id and description are passed
    // again so that a failed cast can be reported against the right view.
    target.backButton = finder.castView(view, 2131624176, "field 'btn_top_back'");
    view = finder.findRequiredView(source, 2131624177, "field 'tv_top_title'");
    target.titleText = finder.castView(view, 2131624177, "field 'tv_top_title'");
    view = finder.findRequiredView(source, 2131624179, "field 'btn_top_right'");
    target.rightButton = finder.castView(view, 2131624179, "field 'btn_top_right'");
    view = finder.findRequiredView(source, 2131624802, "field 'id_crad'");
    target.idCardTab = finder.castView(view, 2131624802, "field 'id_crad'");
    view = finder.findRequiredView(source, 2131624803, "field 'passport'");
    target.passportTab = finder.castView(view, 2131624803, "field 'passport'");
    view = finder.findRequiredView(source, 2131624805, "field 'lin_id_card'");
    target.idCardLayout = finder.castView(view, 2131624805, "field 'lin_id_card'");
    view = finder.findRequiredView(source, 2131624808, "field 'lin_passport'");
    target.passportLayout = finder.castView(view, 2131624808, "field 'lin_passport'");
    view = finder.findRequiredView(source, 2131624806, "field 'ed_id_number'");
    target.idNumberEdit = finder.castView(view, 2131624806, "field 'ed_id_number'");
    view = finder.findRequiredView(source, 2131624807, "field 'ed_truename'");
    target.trueNameEdit = finder.castView(view, 2131624807, "field 'ed_truename'");
    view = finder.findRequiredView(source, 2131624809, "field 'ed_passport_number'");
    target.passportNumberEdit = finder.castView(view, 2131624809, "field 'ed_passport_number'");
    view = finder.findRequiredView(source, 2131624810, "field 'tv_country'");
    target.countryText = finder.castView(view, 2131624810, "field 'tv_country'");
    view = finder.findRequiredView(source, 2131624811, "field 'ed_family_name'");
    target.familyNameEdit = finder.castView(view, 2131624811, "field 'ed_family_name'");
    view = finder.findRequiredView(source, 2131624812, "field 'ed_first_name'");
    target.firstNameEdit = finder.castView(view, 2131624812, "field 'ed_first_name'");
    view = finder.findRequiredView(source, 2131624380, "field 'tv_sex'");
    target.sexText = finder.castView(view, 2131624380, "field 'tv_sex'");
    view = finder.findRequiredView(source, 2131624383, "field 'tv_birthday'");
    target.birthdayText = finder.castView(view, 2131624383, "field 'tv_birthday'");
    view = finder.findRequiredView(source, 2131624813, "field 'regist_submit'");
    target.submitButton = finder.castView(view, 2131624813, "field 'regist_submit'");
  }

  /**
   * Nulls exactly the fields that inject assigned, in the same order, so the target no longer
   * holds references to the views.
   */
  @Override public void reset(T target) {
    target.backButton = null;
    target.titleText = null;
    target.rightButton = null;
    target.idCardTab = null;
    target.passportTab = null;
    target.idCardLayout = null;
    target.passportLayout = null;
    target.idNumberEdit = null;
    target.trueNameEdit = null;
    target.passportNumberEdit = null;
    target.countryText = null;
    target.familyNameEdit = null;
    target.firstNameEdit = null;
    target.sexText = null;
    target.birthdayText = null;
    target.submitButton = null;
  }
}
