/*
 * Forwards a debounced click to ShowImageActivity.set_listener in the same way. The injector
 * installs it on the top-back button, where set_listener finishes the activity and returns the
 * current image path.
 */
package com.zallatra.pkuszh.activity.patients.UploadIDCard;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ShowImageActivity$$ViewInjector$2 extends DebouncingOnClickListener {

  final ShowImageActivity$$ViewInjector injector;
  final ShowImageActivity activity;

  ShowImageActivity$$ViewInjector$2(ShowImageActivity$$ViewInjector injector, ShowImageActivity activity) {
    this.injector = injector;
    this.activity = activity;
  }

  @Override public void doClick(View view) {
    activity.set_listener(view);
  }

}
