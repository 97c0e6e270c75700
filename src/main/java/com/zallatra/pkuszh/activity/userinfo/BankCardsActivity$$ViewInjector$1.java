/*
 * Debounced click listener that calls BankCardsActivity.goRecharge.
 * BankCardsActivity$$ViewInjector attaches it to the top-right button view.
 */
package com.zallatra.pkuszh.activity.userinfo;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class BankCardsActivity$$ViewInjector$1 extends DebouncingOnClickListener {
    final BankCardsActivity$$ViewInjector injector;
    final BankCardsActivity target;

    BankCardsActivity$$ViewInjector$1(BankCardsActivity$$ViewInjector injector, BankCardsActivity target) {
        super();
        this.injector = injector;
        this.target = target;
    }

    @Override
    public void doClick(View view) {
        // The clicked view is ignored, and only the stored target is used.
        this.target.goRecharge();
    }
}
