/*
 * Click handler that OutpatientFragment$$ViewInjector attaches to the rl_hos_server_layout row.
 * Each click that the debouncing base class lets through runs the fragment's goHosServer, which
 * opens its page only after the login check.
 */
package com.zallatra.pkuszh.activity.registration.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class OutpatientFragment$$ViewInjector$3 extends DebouncingOnClickListener {
    final OutpatientFragment$$ViewInjector injector;
    final OutpatientFragment fragment;

    OutpatientFragment$$ViewInjector$3( OutpatientFragment$$ViewInjector outpatientFragment$$ViewInjector,  OutpatientFragment outpatientFragment) {
        injector = outpatientFragment$$ViewInjector;
        fragment = outpatientFragment;
    }

    @Override
    public void doClick( View view) {
        fragment.goHosServer();
    }
}
