/*
 * Click handler for UpdJudgmentActivity's back view, attached by
 * UpdJudgmentActivity$$ViewInjector. Each click that passes the debounce closes the screen through
 * goBack.
 */
package com.zallatra.pkuszh.activity.registration;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class UpdJudgmentActivity$$ViewInjector$1 extends DebouncingOnClickListener {
  final UpdJudgmentActivity$$ViewInjector injector;
  final UpdJudgmentActivity activity;

  UpdJudgmentActivity$$ViewInjector$1(UpdJudgmentActivity$$ViewInjector injector, UpdJudgmentActivity activity) {
    this.injector = injector;
    this.activity = activity;
  }
  
  @Override
  public void doClick(View view)
  {
    this.activity.goBack();
  }

}
