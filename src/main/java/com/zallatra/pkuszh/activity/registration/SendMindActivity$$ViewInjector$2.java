/*
 * Click handler for the back view in SendMindActivity, attached by SendMindActivity$$ViewInjector.
 */
package com.zallatra.pkuszh.activity.registration;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SendMindActivity$$ViewInjector$2 extends DebouncingOnClickListener {
  final SendMindActivity$$ViewInjector injector;
  final SendMindActivity activity;

  SendMindActivity$$ViewInjector$2(SendMindActivity$$ViewInjector injector, SendMindActivity activity) {
    this.injector = injector;
    this.activity = activity;
  }
  
  @Override
  public void doClick(View view)
  {
    // goBack finishes the activity, so this click closes the screen; the clicked view is ignored.
    this.activity.goBack();
  }

}
