/*
 * Binds the view fields of InsuranceConfirmActivity from a source hierarchy and attaches listeners
 * that call back, rightClick, selectIdType and confirm; reset later clears the same fields.
 */
package com.zallatra.pkuszh.activity.stopserviceinsurance;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

public class InsuranceConfirmActivity$$ViewInjector<T extends InsuranceConfirmActivity>
  implements ButterKnife.Injector<T>
{
  /**
   * Every lookup is required, so a missing view makes the Finder fail with the quoted description
   * naming the field and, for clickable views, its handler; castView then checks the view against
   * the field's declared widget type.
   */
  @Override
  public void inject(ButterKnife.Finder finder, T target, Object source)
  {
    // For each clickable view, the looked-up view is kept in view, so the same view gets both
    // the field and its listener.
    View view = finder.findRequiredView(source, 2131624176, "field 'btnTopBack' and method 'back'");
    target.btnTopBack = ((TextView)finder.castView(view, 2131624176, "field 'btnTopBack'"));
    // The listener must be attached before view is reassigned to the next clickable view, or it
    // would land on the wrong widget.
    view.setOnClickListener(new InsuranceConfirmActivity$$ViewInjector$1(this, target));
    // Views without a click handler are looked up and cast inline, leaving view untouched.
    target.tvTopTitle = ((TextView)finder.castView((View)finder.findRequiredView(source, 2131624177, "field 'tvTopTitle'"), 2131624177, "field 'tvTopTitle'"));
    view = finder.findRequiredView(source, 2131624179, "field 'btnTopRight' and method 'rightClick'");
    target.btnTopRight = ((TextView)finder.castView(view, 2131624179, "field 'btnTopRight'"));
    view.setOnClickListener(new InsuranceConfirmActivity$$ViewInjector$2(this, target));
    target.tvHint = ((TextView)finder.castView((View)finder.findRequiredView(source, 2131624568, "field 'tvHint'"), 2131624568, "field 'tvHint'"));
    target.tvOrderNo = ((TextView)finder.castView((View)finder.findRequiredView(source, 2131624507, "field 'tvOrderNo'"), 2131624507, "field 'tvOrderNo'"));
    target.tvInsuredPersonTitle = ((TextView)finder.castView((View)finder.findRequiredView(source, 2131625176, "field 'tvInsuredPersonTitle'"), 2131625176, "field 'tvInsuredPersonTitle'"));
    target.tvInsuredPerson = ((TextView)finder.castView((View)finder.findRequiredView(source, 2131625177, "field 'tvInsuredPerson'"), 2131625177, "field 'tvInsuredPerson'"));
    target.etGuardian = ((EditText)finder.castView((View)finder.findRequiredView(source, 2131625180, "field 'etGuardian'"), 2131625180, "field 'etGuardian'"));
    view = finder.findRequiredView(source, 2131625181, "field 'tvSelectIdType' and method 'selectIdType'");
    target.tvSelectIdType = ((TextView)finder.castView(view, 2131625181, "field 'tvSelectIdType'"));
    view.setOnClickListener(new InsuranceConfirmActivity$$ViewInjector$3(this, target));
    target.etIdNo = ((EditText)finder.castView((View)finder.findRequiredView(source, 2131625182, "field 'etIdNo'"), 2131625182, "field 'etIdNo'"));
    target.etPhoneNo = ((EditText)finder.castView((View)finder.findRequiredView(source, 2131625183, "field 'etPhoneNo'"), 2131625183, "field 'etPhoneNo'"));
    view = finder.findRequiredView(source, 2131624260, "field 'btnConfirm' and method 'confirm'");
    target.btnConfirm = ((Button)finder.castView(view, 2131624260, "field 'btnConfirm'"));
    // Each listener keeps this injector and the target, so a click reaches the handler named in
    // that view's lookup description.
    view.setOnClickListener(new InsuranceConfirmActivity$$ViewInjector$4(this, target));
    target.cbMinor = ((CheckBox)finder.castView((View)finder.findRequiredView(source, 2131625178, "field 'cbMinor'"), 2131625178, "field 'cbMinor'"));
    target.llGuardian = ((LinearLayout)finder.castView((View)finder.findRequiredView(source, 2131625179, "field 'llGuardian'"), 2131625179, "field 'llGuardian'"));
  }

  /**
   * Nulls the same fields inject set, dropping the activity's view references; listeners already
   * attached to the views are not removed here.
   */
  @Override
  public void reset(T target)
  {
    target.btnTopBack = null;
    target.tvTopTitle = null;
    target.btnTopRight = null;
    target.tvHint = null;
    target.tvOrderNo = null;
    target.tvInsuredPersonTitle = null;
    target.tvInsuredPerson = null;
    target.etGuardian = null;
    target.tvSelectIdType = null;
    target.etIdNo = null;
    target.etPhoneNo = null;
    target.btnConfirm = null;
    target.cbMinor = null;
    target.llGuardian = null;
  }
}
