/*
 * Binds EditPatientActivity's views and click handling for ButterKnife. inject looks up each view
 * id in source through the Finder and casts the view into the matching field of target. Where a
 * binding names onClick, it also attaches one of the numbered DebouncingOnClickListener classes,
 * all of which forward to target.onClick. reset clears the fields again. onCreate calls
 * ButterKnife.inject after setContentView; that order matters because every lookup here is a
 * required one and the layout must already exist. Each field set in inject has a matching null in
 * reset.
 */
package com.zallatra.pkuszh.activity.patients;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

public class EditPatientActivity$$ViewInjector<T extends EditPatientActivity> implements Injector<T> {
  /**
   * The single view local is reused. Each lookup's result is cast into its field and, when needed,
   * given its listener before the next lookup replaces it. The string argument only describes the
   * binding for the Finder's error when a view is missing.
   */
  @Override public void inject(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131624177, "field 'tvTopTitle'");
    // castView returns the type of the field being assigned, so tvTopTitle gets a TextView and
    // etDetailAddress a ChangeGravityEditView. A layout view of another type makes the cast fail.
    target.tvTopTitle = finder.castView(view, 2131624177, "field 'tvTopTitle'");
    view = finder.findRequiredView(source, 2131624179, "field 'btnTopRight' and method 'onClick'");
    target.btnTopRight = finder.castView(view, 2131624179, "field 'btnTopRight'");
    // Listeners are numbered in binding order: $1 for btnTopRight through $7 for tvGotoAudit, then
    // $8 to $10 for the three bindings at the end. All of them call the same onClick, which tells
    // the views apart by id.
    view.setOnClickListener(new EditPatientActivity$$ViewInjector$1(this, target));
    view = finder.findRequiredView(source, 2131624634, "field 'etName'");
    target.etName = finder.castView(view, 2131624634, "field 'etName'");
    view = finder.findRequiredView(source, 2131624385, "field 'tvZjlx'");
    target.tvZjlx = finder.castView(view, 2131624385, "field 'tvZjlx'");
    view = finder.findRequiredView(source, 2131624386, "field 'ivZjlxGo'");
    target.ivZjlxGo = finder.castView(view, 2131624386, "field 'ivZjlxGo'");
    view = finder.findRequiredView(source, 2131625399, "field 'rlZjlx' and method 'onClick'");
    target.rlZjlx = finder.castView(view, 2131625399, "field 'rlZjlx'");
    view.setOnClickListener(new EditPatientActivity$$ViewInjector$2(this, target));
    view = finder.findRequiredView(source, 2131625401, "field 'etZjhm'");
    target.etZjhm = finder.castView(view, 2131625401, "field 'etZjhm'");
    view = finder.findRequiredView(source, 2131624381, "field 'ivSexGo'");
    target.ivSexGo = finder.castView(view, 2131624381, "field 'ivSexGo'");
    view = finder.findRequiredView(source, 2131625402, "field 'rlSex' and method 'onClick'");
    target.rlSex = finder.castView(view, 2131625402, "field 'rlSex'");
    view.setOnClickListener(new EditPatientActivity$$ViewInjector$3(this, target));
    view = finder.findRequiredView(source, 2131624383, "field 'tvBirthday'");
    target.tvBirthday = finder.castView(view, 2131624383, "field 'tvBirthday'");
    view = finder.findRequiredView(source, 2131625403, "field 'rlBirthday' and method 'onClick'");
    target.rlBirthday = finder.castView(view, 2131625403, "field 'rlBirthday'");
    view.setOnClickListener(new EditPatientActivity$$ViewInjector$4(this, target));
    view = finder.findRequiredView(source, 2131624637, "field 'etPhone'");
    target.etPhone = finder.castView(view, 2131624637, "field 'etPhone'");
    view = finder.findRequiredView(source, 2131625406, "field 'etSocialCard'");
    target.etSocialCard = finder.castView(view, 2131625406, "field 'etSocialCard'");
    view = finder.findRequiredView(source, 2131625407, "field 'rlMedicalCard' and method 'onClick'");
    target.rlMedicalCard = finder.castView(view, 2131625407, "field 'rlMedicalCard'");
    view.setOnClickListener(new EditPatientActivity$$ViewInjector$5(this, target));
    view = finder.findRequiredView(source, 2131624694, "field 'tvCity'");
    target.tvCity = finder.castView(view, 2131624694, "field 'tvCity'");
    view = finder.findRequiredView(source, 2131625410, "field 'etDetailAddress'");
    target.etDetailAddress = finder.castView(view, 2131625410, "field 'etDetailAddress'");
    view = finder.findRequiredView(source, 2131624380, "field 'tvSex'");
    target.tvSex = finder.castView(view, 2131624380, "field 'tvSex'");
    view = finder.findRequiredView(source, 2131625404, "field 'ivBirthdayArrow'");
    target.ivBirthdayArrow = finder.castView(view, 2131625404, "field 'ivBirthdayArrow'");
    view = finder.findRequiredView(source, 2131625413, "field 'rlRequestEdit'");
    target.rlRequestEdit = finder.castView(view, 2131625413, "field 'rlRequestEdit'");
    view = finder.findRequiredView(source, 2131625411, "field 'cbDefaultPatientStatus'");
    target.cbDefaultPatientStatus = finder.castView(view, 2131625411, "field 'cbDefaultPatientStatus'");
    view = finder.findRequiredView(source, 2131625412, "field 'rlDelete' and method 'onClick'");
    target.rlDelete = finder.castView(view, 2131625412, "field 'rlDelete'");
    view.setOnClickListener(new EditPatientActivity$$ViewInjector$6(this, target));
    view = finder.findRequiredView(source, 2131625414, "field 'tvInformationHint'");
    target.tvInformationHint = finder.castView(view, 2131625414, "field 'tvInformationHint'");
    view = finder.findRequiredView(source, 2131625415, "field 'tvGotoAudit' and method 'onClick'");
    target.tvGotoAudit = finder.castView(view, 2131625415, "field 'tvGotoAudit'");
    view.setOnClickListener(new EditPatientActivity$$ViewInjector$7(this, target));
    // These three ids get a click listener but no field, so reset has nothing to clear for them.
    view = finder.findRequiredView(source, 2131624176, "method 'onClick'");
    view.setOnClickListener(new EditPatientActivity$$ViewInjector$8(this, target));
    view = finder.findRequiredView(source, 2131624693, "method 'onClick'");
    view.setOnClickListener(new EditPatientActivity$$ViewInjector$9(this, target));
    view = finder.findRequiredView(source, 2131625400, "method 'onClick'");
    view.setOnClickListener(new EditPatientActivity$$ViewInjector$10(this, target));
  }

  /**
   * Nulls each of the 23 fields set in inject so the activity stops holding the views. The
   * listeners attached in inject are not removed here.
   */
  @Override public void reset(T target) {
    target.tvTopTitle = null;
    target.btnTopRight = null;
    target.etName = null;
    target.tvZjlx = null;
    target.ivZjlxGo = null;
    target.rlZjlx = null;
    target.etZjhm = null;
    target.ivSexGo = null;
    target.rlSex = null;
    target.tvBirthday = null;
    target.rlBirthday = null;
    target.etPhone = null;
    target.etSocialCard = null;
    target.rlMedicalCard = null;
    target.tvCity = null;
    target.etDetailAddress = null;
    target.tvSex = null;
    target.ivBirthdayArrow = null;
    target.rlRequestEdit = null;
    target.cbDefaultPatientStatus = null;
    target.rlDelete = null;
    target.tvInformationHint = null;
    target.tvGotoAudit = null;
  }
}
