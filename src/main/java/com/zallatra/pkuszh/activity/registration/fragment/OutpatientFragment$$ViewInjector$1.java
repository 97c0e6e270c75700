/*
 * Click handler that OutpatientFragment$$ViewInjector attaches to the rl_outpatient_layout row.
 * Each click that the debouncing base class lets through calls the fragment's goOutpatientPayment,
 * which checks login before opening the payment page.
 */
package com.zallatra.pkuszh.activity.registration.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class OutpatientFragment$$ViewInjector$1 extends DebouncingOnClickListener {
    final OutpatientFragment$$ViewInjector injector;
    final OutpatientFragment fragment;

    OutpatientFragment$$ViewInjector$1( OutpatientFragment$$ViewInjector outpatientFragment$$ViewInjector,  OutpatientFragment outpatientFragment) {
        injector = outpatientFragment$$ViewInjector;
        fragment = outpatientFragment;
    }

    @Override
    public void doClick( View view) {
        fragment.goOutpatientPayment();
    }
}
