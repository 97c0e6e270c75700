/*
 * Binds seventeen views of PatientIDCardEditActivity from source by id and clears the same
 * seventeen in reset. inject must run before the activity touches any of these fields. Each lookup
 * is required, so a layout that lacks one of the ids makes injection fail with the quoted
 * description. Only the delete row gets a listener here, a debounced one that asks the activity to
 * confirm unbinding.
 */
package com.zallatra.pkuszh.activity.patients;

import android.view.View;

import butterknife.ButterKnife;

public class PatientIDCardEditActivity$$ViewInjector<T extends PatientIDCardEditActivity> implements ButterKnife.Injector<T> {
  /**
   * Each pair looks up the view, then casts it to the target field's declared type. The quoted
   * names appear only in error messages and need not match the Java field names, as 'tv' for
   * tvLabel shows.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // These top-bar ids are the same two that PatientIDCardCityActivity$$ViewInjector looks up for
    // tvTopTitle and btnTopBack.
    view = finder.findRequiredView(source, 2131624177, "field 'tv_top'");
    target.tvTop = finder.castView(view, 2131624177, "field 'tv_top'");
    view = finder.findRequiredView(source, 2131624176, "field 'btn_back'");
    target.btnBack = finder.castView(view, 2131624176, "field 'btn_back'");
    view = finder.findRequiredView(source, 2131624179, "field 'btn_right'");
    target.btnRight = finder.castView(view, 2131624179, "field 'btn_right'");
    view = finder.findRequiredView(source, 2131624180, "field 'btnTopRight2'");
    target.btnRightSecond = finder.castView(view, 2131624180, "field 'btnTopRight2'");
    view = finder.findRequiredView(source, 2131624377, "field 'tv'");
    target.tvLabel = finder.castView(view, 2131624377, "field 'tv'");
    view = finder.findRequiredView(source, 2131624133, "field 'tvName'");
    target.tvName = finder.castView(view, 2131624133, "field 'tvName'");
    view = finder.findRequiredView(source, 2131624547, "field 'llNameLayout'");
    target.nameLayout = finder.castView(view, 2131624547, "field 'llNameLayout'");
    view = finder.findRequiredView(source, 2131624383, "field 'tvBirthday'");
    target.birthdayLabel = finder.castView(view, 2131624383, "field 'tvBirthday'");
    view = finder.findRequiredView(source, 2131624549, "field 'tvBirthdayValue'");
    target.birthdayValue = finder.castView(view, 2131624549, "field 'tvBirthdayValue'");
    view = finder.findRequiredView(source, 2131624548, "field 'llBirthdayLayout'");
    target.birthdayLayout = finder.castView(view, 2131624548, "field 'llBirthdayLayout'");
    view = finder.findRequiredView(source, 2131624551, "field 'tvBindCardHosTitle'");
    target.hosTitle = finder.castView(view, 2131624551, "field 'tvBindCardHosTitle'");
    view = finder.findRequiredView(source, 2131624552, "field 'tvBindCardHosValue'");
    target.hosValue = finder.castView(view, 2131624552, "field 'tvBindCardHosValue'");
    view = finder.findRequiredView(source, 2131624550, "field 'llBindCardHosLayout'");
    target.hosLayout = finder.castView(view, 2131624550, "field 'llBindCardHosLayout'");
    view = finder.findRequiredView(source, 2131624554, "field 'tvBindCardTitle'");
    target.cardTitle = finder.castView(view, 2131624554, "field 'tvBindCardTitle'");
    view = finder.findRequiredView(source, 2131624555, "field 'et_bindingcard_cardnum'");
    target.cardNumberInput = finder.castView(view, 2131624555, "field 'et_bindingcard_cardnum'");
    view = finder.findRequiredView(source, 2131624553, "field 'llBindCardNoLayout'");
    target.cardNoLayout = finder.castView(view, 2131624553, "field 'llBindCardNoLayout'");
    // The description names both the field and the 'delete' method because this view is also the
    // click target.
    view = finder.findRequiredView(source, 2131624556, "field 'rlDeleteLayout' and method 'delete'");
    target.deleteLayout = finder.castView(view, 2131624556, "field 'rlDeleteLayout'");
    // The listener keeps this injector and the target, and its doClick calls
    // target.showUnbindDialog.
    view.setOnClickListener(
      new PatientIDCardEditDeleteClickListener(this, target));
  }

  /**
   * Nulls every field set in inject, so the activity holds no view references after reset; any
   * newly bound field needs a matching line here.
   */
  @Override public void reset(T target) {
    target.tvTop = null;
    target.btnBack = null;
    target.btnRight = null;
    target.btnRightSecond = null;
    target.tvLabel = null;
    target.tvName = null;
    target.nameLayout = null;
    target.birthdayLabel = null;
    target.birthdayValue = null;
    target.birthdayLayout = null;
    target.hosTitle = null;
    target.hosValue = null;
    target.hosLayout = null;
    target.cardTitle = null;
    target.cardNumberInput = null;
    target.cardNoLayout = null;
    target.deleteLayout = null;
  }
}
