/*
 * Binds the six row views of a hospital list item to the fields of
 * MedicalCircleHospitalAdapter.ViewHolder. The holder's constructor calls ButterKnife.inject(this,
 * view) with the inflated row, so source is that row view and every lookup searches only inside
 * it. getView then fills these fields for each hospital it shows. reset nulls the same six fields.
 */
package com.zallatra.pkuszh.activity.medicalcircle;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

public class MedicalCircleActivity$MedicalCircleHospitalAdapter$ViewHolder$$ViewInjector<T extends MedicalCircleActivity.MedicalCircleHospitalAdapter.ViewHolder>
  implements ButterKnife.Injector<T>
{
  @Override
  public void inject(ButterKnife.Finder finder, T target, Object source)
  {
    // Each lookup is required: a row layout lacking one of these ids fails here instead of leaving
    // a field null for getView to dereference.
    View view = (View)finder.findRequiredView(source, 2131624245, "field 'tvHosTitle'");
    target.tvHosTitle = ((TextView)finder.castView(view, 2131624245, "field 'tvHosTitle'"));
    view = (View)finder.findRequiredView(source, 2131625265, "field 'tvThreeLevel'");
    target.tvThreeLevel = ((TextView)finder.castView(view, 2131625265, "field 'tvThreeLevel'"));
    view = (View)finder.findRequiredView(source, 2131625266, "field 'tvHosType'");
    target.tvHosType = ((TextView)finder.castView(view, 2131625266, "field 'tvHosType'"));
    view = (View)finder.findRequiredView(source, 2131625267, "field 'tvHosAreaTitle'");
    target.tvHosAreaTitle = ((TextView)finder.castView(view, 2131625267, "field 'tvHosAreaTitle'"));
    view = (View)finder.findRequiredView(source, 2131625268, "field 'tvHosDistanceTitle'");
    target.tvHosDistanceTitle = ((TextView)finder.castView(view, 2131625268, "field 'tvHosDistanceTitle'"));
    view = (View)finder.findRequiredView(source, 2131624243, "field 'ivHosLogo'");
    target.ivHosLogo = ((ImageView)finder.castView(view, 2131624243, "field 'ivHosLogo'"));
  }
  
  @Override
  public void reset(T target)
  {
    target.tvHosTitle = null;
    target.tvThreeLevel = null;
    target.tvHosType = null;
    target.tvHosAreaTitle = null;
    target.tvHosDistanceTitle = null;
    target.ivHosLogo = null;
  }
}
