/*
 * Debounced click listener that calls BankCardsActivity.goBack to close the screen.
 * BankCardsActivity$$ViewInjector attaches it to a view that it finds by id during inject.
 */
package com.zallatra.pkuszh.activity.userinfo;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class BankCardsActivity$$ViewInjector$2 extends DebouncingOnClickListener {
    final BankCardsActivity$$ViewInjector injector;
    final BankCardsActivity target;

    BankCardsActivity$$ViewInjector$2(BankCardsActivity$$ViewInjector injector, BankCardsActivity target) {
        super();
        this.injector = injector;
        this.target = target;
    }

    @Override
    public void doClick(View view) {
        this.target.goBack();
    }
}
