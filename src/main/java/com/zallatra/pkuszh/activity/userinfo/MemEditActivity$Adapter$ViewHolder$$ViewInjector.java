/*
 * Binds the four widgets of one medical-card list row to the row view passed as source, and nulls
 * them in reset. The activity's ViewHolder constructor calls this once per newly inflated row, so
 * each recycled row keeps its own bound widgets.
 */
package com.zallatra.pkuszh.activity.userinfo;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

public class MemEditActivity$Adapter$ViewHolder$$ViewInjector<T extends com.zallatra.pkuszh.activity.userinfo.MemEditActivity.Adapter.ViewHolder> implements Injector<T> {

  /**
   * Here source is the row's inflated view, not the activity, so the ids are searched only within
   * that row.
   */
  @Override public void inject(Finder finder, T target, Object source) {
    target.image = finder.castView((View) finder.findRequiredView(source, 2131625327, "field \'medicalcarditemImage\'"), 2131625327, "field \'medicalcarditemImage\'");
    target.hospitalText = finder.castView((View) finder.findRequiredView(source, 2131625328, "field \'tvMedicalcardHosname\'"), 2131625328, "field \'tvMedicalcardHosname\'");
    target.cardNumText = finder.castView((View) finder.findRequiredView(source, 2131625330, "field \'tvMedicalcardCardnum\'"), 2131625330, "field \'tvMedicalcardCardnum\'");
    target.authenticatedIcon = finder.castView((View) finder.findRequiredView(source, 2131625331, "field \'ivIsauthenticated\'"), 2131625331, "field \'ivIsauthenticated\'");
  }

  @Override public void reset(T target) {
    target.image = null;
    target.hospitalText = null;
    target.cardNumText = null;
    target.authenticatedIcon = null;
  }
}
