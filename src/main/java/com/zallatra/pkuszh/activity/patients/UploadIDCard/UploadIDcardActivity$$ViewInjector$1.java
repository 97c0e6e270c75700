/*
 * Forwards a debounced click to UploadIDcardActivity.set_listener together with the clicked view.
 * The injector attaches it to the top-back button, which finishes the screen.
 */
package com.zallatra.pkuszh.activity.patients.UploadIDCard;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class UploadIDcardActivity$$ViewInjector$1 extends DebouncingOnClickListener {

  final UploadIDcardActivity$$ViewInjector injector;
  final UploadIDcardActivity activity;

  UploadIDcardActivity$$ViewInjector$1(UploadIDcardActivity$$ViewInjector injector, UploadIDcardActivity activity) {
    this.injector = injector;
    this.activity = activity;
  }

  @Override public void doClick(View view) {
    activity.set_listener(view);
  }

}
