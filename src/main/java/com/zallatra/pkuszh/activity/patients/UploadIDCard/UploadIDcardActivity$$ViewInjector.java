/*
 * Extends the parent's view binding: super.inject binds the shared upload-screen fields first,
 * then the back and right buttons are wired to UploadIDcardActivity.set_listener. reset only
 * defers to the parent, since this class binds no fields of its own.
 */
package com.zallatra.pkuszh.activity.patients.UploadIDCard;

import butterknife.ButterKnife;
import android.view.View;


import com.zallatra.pkuszh.R;

public class UploadIDcardActivity$$ViewInjector<T extends UploadIDcardActivity> extends CommonUploadPatientActivity$$ViewInjector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    super.inject(finder, target, source);

    View view;
    view = (View) finder.findRequiredView(source, R.id.btn_top_back, "method 'set_listener'");
    view.setOnClickListener(
      new UploadIDcardActivity$$ViewInjector$1(this, target));
    view = (View) finder.findRequiredView(source, R.id.btn_top_right, "method 'set_listener'");
    view.setOnClickListener(
      new UploadIDcardActivity$$ViewInjector$2(this, target));
  }

  @Override public void reset(T target) {
    super.reset(target);

  }
}
