/*
 * Binds the seven TextView fields of PatientsCheckedRecordsAdapter$ViewHolder. inject looks up
 * each view by resource id in the source, requires it to exist, and casts it to the field's type;
 * the quoted field name is used in the failure message. reset sets all seven fields back to null.
 */
package com.zallatra.pkuszh.adapter;

import butterknife.ButterKnife;

public class PatientsCheckedRecordsAdapter$ViewHolder$$ViewInjector<T extends PatientsCheckedRecordsAdapter$ViewHolder> implements ButterKnife.Injector<T> {
    @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    // Each statement pairs one id with one field. The id appears twice, once for the lookup and
    // once for the cast, so both must change together.
    target.tvPatientsName = finder.castView((android.view.View)finder.findRequiredView(source, 2131625289, "field 'tvPatientsName'"), 2131625289, "field 'tvPatientsName'");
    target.tvPatientsSex = finder.castView((android.view.View)finder.findRequiredView(source, 2131625291, "field 'tvPatientsSex'"), 2131625291, "field 'tvPatientsSex'");
    target.tvPatientsCheckedResult = finder.castView((android.view.View)finder.findRequiredView(source, 2131625292, "field 'tvPatientsCheckedResult'"), 2131625292, "field 'tvPatientsCheckedResult'");
    target.tvPatientsCard = finder.castView((android.view.View)finder.findRequiredView(source, 2131625293, "field 'tvPatientsCard'"), 2131625293, "field 'tvPatientsCard'");
    target.tvPatientsCardNumber = finder.castView((android.view.View)finder.findRequiredView(source, 2131625294, "field 'tvPatientsCardNumber'"), 2131625294, "field 'tvPatientsCardNumber'");
    target.tvPatientsTelephone = finder.castView((android.view.View)finder.findRequiredView(source, 2131625295, "field 'tvPatientsTelephone'"), 2131625295, "field 'tvPatientsTelephone'");
    target.tvPatientsTelephoneNumber = finder.castView((android.view.View)finder.findRequiredView(source, 2131625296, "field 'tvPatientsTelephoneNumber'"), 2131625296, "field 'tvPatientsTelephoneNumber'");
  }

  /**
   * Clearing the fields drops the holder's references to the row views.
   */
  @Override public void reset(T target) {
    target.tvPatientsName = null;
    target.tvPatientsSex = null;
    target.tvPatientsCheckedResult = null;
    target.tvPatientsCard = null;
    target.tvPatientsCardNumber = null;
    target.tvPatientsTelephone = null;
    target.tvPatientsTelephoneNumber = null;
  }
}
