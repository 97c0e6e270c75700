/*
 * Binds the views of an AuditActivity layout to that activity's fields and wires its top-right
 * button to the activity's onClick. The inject method looks up each required view by numeric id
 * from the source, casts it to the field's declared widget type and stores it on the target. The
 * reset method later sets the same twenty-one fields back to null. AuditActivity reads these
 * fields right after injecting, so inject must run before any of them is touched, and after reset
 * they are unusable until inject runs again.
 */
package com.zallatra.pkuszh.activity.patients;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class AuditActivity$$ViewInjector<T extends AuditActivity>
  implements ButterKnife.Injector<T>
{
  /**
   * Each lookup goes through findRequiredView and then castView, and the quoted string names the
   * field. A missing view, or a view of the wrong type, therefore fails with an exception naming
   * the broken binding instead of leaving a null field.
   */
  @Override
  public void inject(ButterKnife.Finder finder, final T target, Object source)
  {
    target.topBackButton = ((TextView)finder.castView((View)finder.findRequiredView(source, 2131624176, "field 'btnTopBack'"), 2131624176, "field 'btnTopBack'"));
    target.topTitleView = ((TextView)finder.castView((View)finder.findRequiredView(source, 2131624177, "field 'tvTopTitle'"), 2131624177, "field 'tvTopTitle'"));
    target.auditHintView = ((TextView)finder.castView((View)finder.findRequiredView(source, 2131625398, "field 'tvAuditHint'"), 2131625398, "field 'tvAuditHint'"));
    target.auditHintLayout = ((RelativeLayout)finder.castView((View)finder.findRequiredView(source, 2131625397, "field 'rlAuditHint'"), 2131625397, "field 'rlAuditHint'"));
    target.nameEdit = ((EditText)finder.castView((View)finder.findRequiredView(source, 2131624634, "field 'etName'"), 2131624634, "field 'etName'"));
    target.cardTypeView = ((TextView)finder.castView((View)finder.findRequiredView(source, 2131624385, "field 'tvZjlx'"), 2131624385, "field 'tvZjlx'"));
    target.cardTypeArrow = ((ImageView)finder.castView((View)finder.findRequiredView(source, 2131624386, "field 'ivZjlxGo'"), 2131624386, "field 'ivZjlxGo'"));
    target.cardNoEdit = ((EditText)finder.castView((View)finder.findRequiredView(source, 2131625401, "field 'etZjhm'"), 2131625401, "field 'etZjhm'"));
    target.sexView = ((TextView)finder.castView((View)finder.findRequiredView(source, 2131624380, "field 'tvSex'"), 2131624380, "field 'tvSex'"));
    target.sexArrow = ((ImageView)finder.castView((View)finder.findRequiredView(source, 2131624381, "field 'ivSexGo'"), 2131624381, "field 'ivSexGo'"));
    target.birthdayView = ((TextView)finder.castView((View)finder.findRequiredView(source, 2131624383, "field 'tvBirthday'"), 2131624383, "field 'tvBirthday'"));
    target.birthdayArrow = ((ImageView)finder.castView((View)finder.findRequiredView(source, 2131625404, "field 'ivBirthdayArrow'"), 2131625404, "field 'ivBirthdayArrow'"));
    target.phoneEdit = ((EditText)finder.castView((View)finder.findRequiredView(source, 2131624637, "field 'etPhone'"), 2131624637, "field 'etPhone'"));
    target.socialCardEdit = ((EditText)finder.castView((View)finder.findRequiredView(source, 2131625406, "field 'etSocialCard'"), 2131625406, "field 'etSocialCard'"));
    target.medicalCardLayout = ((RelativeLayout)finder.castView((View)finder.findRequiredView(source, 2131625407, "field 'rlMedicalCard'"), 2131625407, "field 'rlMedicalCard'"));
    target.cityView = ((TextView)finder.castView((View)finder.findRequiredView(source, 2131624694, "field 'tvCity'"), 2131624694, "field 'tvCity'"));
    target.detailAddressEdit = ((EditText)finder.castView((View)finder.findRequiredView(source, 2131625410, "field 'etDetailAddress'"), 2131625410, "field 'etDetailAddress'"));
    target.defaultCheckBox = ((CheckBox)finder.castView((View)finder.findRequiredView(source, 2131625411, "field 'cbDefaultPatientStatus'"), 2131625411, "field 'cbDefaultPatientStatus'"));
    target.cityArrow = ((ImageView)finder.castView((View)finder.findRequiredView(source, 2131625408, "field 'ivCityArrow'"), 2131625408, "field 'ivCityArrow'"));
    // The top-right view is fetched once into a local, so the same instance both fills the field
    // and receives the click listener. Its description names the method as well, since a missing
    // view would break both bindings.
    View view = (View)finder.findRequiredView(source, 2131624179, "field 'btnTopRight' and method 'onClick'");
    target.topRightButton = ((TextView)finder.castView(view, 2131624179, "field 'btnTopRight'"));
    // DebouncingOnClickListener suppresses rapid repeated clicks, so a quick double tap does not
    // run the click handler twice.
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View clickedView)
      {
        target.onClick();
      }
    });
    target.requestEditLayout = ((RelativeLayout)finder.castView((View)finder.findRequiredView(source, 2131625413, "field 'rlRequestEdit'"), 2131625413, "field 'rlRequestEdit'"));
  }
  
  /**
   * Clears every field that inject set, in the same order, so the activity stops holding
   * references to those views.
   */
  @Override
  public void reset(T target)
  {
    target.topBackButton = null;
    target.topTitleView = null;
    target.auditHintView = null;
    target.auditHintLayout = null;
    target.nameEdit = null;
    target.cardTypeView = null;
    target.cardTypeArrow = null;
    target.cardNoEdit = null;
    target.sexView = null;
    target.sexArrow = null;
    target.birthdayView = null;
    target.birthdayArrow = null;
    target.phoneEdit = null;
    target.socialCardEdit = null;
    target.medicalCardLayout = null;
    target.cityView = null;
    target.detailAddressEdit = null;
    target.defaultCheckBox = null;
    target.cityArrow = null;
    target.topRightButton = null;
    target.requestEditLayout = null;
  }
}
