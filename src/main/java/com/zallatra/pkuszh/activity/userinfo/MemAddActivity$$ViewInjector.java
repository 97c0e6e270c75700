/*
 * Binds MemAddActivity's view fields and its one click handler from a view source, and later
 * clears them. inject looks up each view by numeric id through the ButterKnife finder, casts it to
 * the field's declared type and stores it on the target. reset sets the same twenty fields back to
 * null. The listener put on the set-default row calls back into the target's toggleDefault, so the
 * target must already exist when inject runs.
 */
package com.zallatra.pkuszh.activity.userinfo;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

/**
 * Implements ButterKnife.Injector for MemAddActivity and its subclasses, so
 * ButterKnife.inject(this) in the activity's onCreate ends up here.
 */
public class MemAddActivity$$ViewInjector<T extends MemAddActivity> implements ButterKnife.Injector<T> {
  /**
   * Each pair of calls is a required lookup followed by a cast. The quoted text only describes the
   * field in the finder's error message, so a missing or wrongly typed view stops injection
   * instead of leaving a null field. When the activity calls ButterKnife.inject(this), the source
   * being searched is the activity itself.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131624396, "field 'rl_bindingcard'");
    target.layoutBindingCard = finder.castView(view, 2131624396, "field 'rl_bindingcard'");
    view = finder.findRequiredView(source, 2131624376, "field 'll_name'");
    target.layoutName = finder.castView(view, 2131624376, "field 'll_name'");
    view = finder.findRequiredView(source, 2131624379, "field 'll_sex'");
    target.layoutSex = finder.castView(view, 2131624379, "field 'll_sex'");
    view = finder.findRequiredView(source, 2131624384, "field 'll_zjlx'");
    target.layoutCardType = finder.castView(view, 2131624384, "field 'll_zjlx'");
    view = finder.findRequiredView(source, 2131624387, "field 'll_zjhm'");
    target.layoutCardNumber = finder.castView(view, 2131624387, "field 'll_zjhm'");
    view = finder.findRequiredView(source, 2131624390, "field 'll_phone'");
    target.layoutPhone = finder.castView(view, 2131624390, "field 'll_phone'");
    view = finder.findRequiredView(source, 2131624382, "field 'll_birthday'");
    target.layoutBirthday = finder.castView(view, 2131624382, "field 'll_birthday'");
    view = finder.findRequiredView(source, 2131624393, "field 'll_shebaoka'");
    target.layoutSocialCard = finder.castView(view, 2131624393, "field 'll_shebaoka'");
    view = finder.findRequiredView(source, 2131624133, "field 'tv_name'");
    target.textName = finder.castView(view, 2131624133, "field 'tv_name'");
    view = finder.findRequiredView(source, 2131624380, "field 'tv_sex'");
    target.textSex = finder.castView(view, 2131624380, "field 'tv_sex'");
    view = finder.findRequiredView(source, 2131624385, "field 'tv_zjlx'");
    target.textCardType = finder.castView(view, 2131624385, "field 'tv_zjlx'");
    view = finder.findRequiredView(source, 2131624388, "field 'tv_zjhm'");
    target.textCardNumber = finder.castView(view, 2131624388, "field 'tv_zjhm'");
    view = finder.findRequiredView(source, 2131624391, "field 'tv_phone'");
    target.textPhone = finder.castView(view, 2131624391, "field 'tv_phone'");
    view = finder.findRequiredView(source, 2131624383, "field 'tv_birthday'");
    target.textBirthday = finder.castView(view, 2131624383, "field 'tv_birthday'");
    view = finder.findRequiredView(source, 2131624395, "field 'tv_shebaoka'");
    target.textSocialCard = finder.castView(view, 2131624395, "field 'tv_shebaoka'");
    view = finder.findRequiredView(source, 2131624177, "field 'tv_top'");
    target.textTop = finder.castView(view, 2131624177, "field 'tv_top'");
    view = finder.findRequiredView(source, 2131624176, "field 'btn_back'");
    target.buttonBack = finder.castView(view, 2131624176, "field 'btn_back'");
    view = finder.findRequiredView(source, 2131624179, "field 'btn_right'");
    target.buttonRight = finder.castView(view, 2131624179, "field 'btn_right'");
    view = finder.findRequiredView(source, 2131624398, "field 'tvDefaultPatientStatus'");
    target.textDefault = finder.castView(view, 2131624398, "field 'tvDefaultPatientStatus'");
    // This view is both a field and a click target, so it is stored first and then given a
    // listener.
    view = finder.findRequiredView(source, 2131624397, "field 'rlSetDefault' and method 'changeDefaultPatientStatus'");
    target.layoutSetDefault = finder.castView(view, 2131624397, "field 'rlSetDefault'");
    // DebouncingOnClickListener ignores a second click that arrives in quick succession, so a fast
    // double tap flips the default flag once rather than twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(android.view.View clicked) {
          target.toggleDefault();
        }
      });
  }

  /**
   * Nulls the same twenty fields that inject set, so the target no longer holds its views. The
   * click listener on the set-default row is left on that view.
   */
  @Override public void reset(T target) {
    target.layoutBindingCard = null;
    target.layoutName = null;
    target.layoutSex = null;
    target.layoutCardType = null;
    target.layoutCardNumber = null;
    target.layoutPhone = null;
    target.layoutBirthday = null;
    target.layoutSocialCard = null;
    target.textName = null;
    target.textSex = null;
    target.textCardType = null;
    target.textCardNumber = null;
    target.textPhone = null;
    target.textBirthday = null;
    target.textSocialCard = null;
    target.textTop = null;
    target.buttonBack = null;
    target.buttonRight = null;
    target.textDefault = null;
    target.layoutSetDefault = null;
  }
}
