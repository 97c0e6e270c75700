/*
 * Click handler for the send view in SendMindActivity, attached by SendMindActivity$$ViewInjector.
 */
package com.zallatra.pkuszh.activity.registration;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SendMindActivity$$ViewInjector$1 extends DebouncingOnClickListener {
  final SendMindActivity$$ViewInjector injector;
  final SendMindActivity activity;

  SendMindActivity$$ViewInjector$1(SendMindActivity$$ViewInjector injector, SendMindActivity activity) {
    this.injector = injector;
    this.activity = activity;
  }
  
  @Override
  public void doClick(View view)
  {
    // DebouncingOnClickListener calls doClick, and doClick passes the click to the activity that
    // was captured when the views were injected.
    this.activity.sendMindToDoc();
  }

}
