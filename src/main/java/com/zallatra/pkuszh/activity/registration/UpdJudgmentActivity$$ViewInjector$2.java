/*
 * Click handler for UpdJudgmentActivity's send view. doClick calls sendToDoc, which starts
 * submitJudgment's length checks and request.
 */
package com.zallatra.pkuszh.activity.registration;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class UpdJudgmentActivity$$ViewInjector$2 extends DebouncingOnClickListener {
  final UpdJudgmentActivity$$ViewInjector injector;
  final UpdJudgmentActivity activity;

  UpdJudgmentActivity$$ViewInjector$2(UpdJudgmentActivity$$ViewInjector injector, UpdJudgmentActivity activity) {
    this.injector = injector;
    this.activity = activity;
  }
  
  @Override
  public void doClick(View view)
  {
    this.activity.sendToDoc();
  }

}
