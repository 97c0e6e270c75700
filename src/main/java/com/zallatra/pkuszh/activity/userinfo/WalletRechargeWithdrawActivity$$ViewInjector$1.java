/*
 * Click listener that the view injector attaches to the verification image; each accepted click
 * asks the activity for a new verification image.
 */
package com.zallatra.pkuszh.activity.userinfo;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class WalletRechargeWithdrawActivity$$ViewInjector$1 extends DebouncingOnClickListener {
  final WalletRechargeWithdrawActivity$$ViewInjector injector;
  final WalletRechargeWithdrawActivity target;

  WalletRechargeWithdrawActivity$$ViewInjector$1(WalletRechargeWithdrawActivity$$ViewInjector injector, WalletRechargeWithdrawActivity target) {
    super();
    this.injector = injector;
    this.target = target;
  }

  /**
   * The base class drops rapid repeat clicks before this method runs.
   */
  @Override
  public void doClick(View view) {
    this.target.refreshVerificationCode();
  }
}
