/*
 * Fills one list row's view holder: each of four ids is looked up in the row view passed as
 * source, cast to the holder field's type and stored, and reset sets those four fields back to
 * null. The holder's constructor starts this through ButterKnife.inject, once for each newly
 * inflated row.
 */
package com.zallatra.pkuszh.activity.patients;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zallatra.pkuszh.view.CircleImageView;

public class PatientIDCardListActivity$Adapter$ViewHolder$$ViewInjector<T extends com.zallatra.pkuszh.activity.patients.PatientIDCardListActivity$Adapter$ViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The source here is the inflated row view, not an activity, so these ids must be present in
    // the row layout itself.
    view = (View) finder.findRequiredView(source, 2131625327, "field 'medicalcarditemImage'");
    target.avatarImage = (CircleImageView) finder.castView(view, 2131625327, "field 'medicalcarditemImage'");
    view = (View) finder.findRequiredView(source, 2131625328, "field 'tvMedicalcardHosname'");
    target.hospitalName = (TextView) finder.castView(view, 2131625328, "field 'tvMedicalcardHosname'");
    view = (View) finder.findRequiredView(source, 2131625330, "field 'tvMedicalcardCardnum'");
    target.cardNumber = (TextView) finder.castView(view, 2131625330, "field 'tvMedicalcardCardnum'");
    view = (View) finder.findRequiredView(source, 2131625331, "field 'ivIsauthenticated'");
    target.verifiedIcon = (ImageView) finder.castView(view, 2131625331, "field 'ivIsauthenticated'");
  }

  @Override public void reset(T target) {
    target.avatarImage = null;
    target.hospitalName = null;
    target.cardNumber = null;
    target.verifiedIcon = null;
  }
}
