/*
 * Click handler that OutpatientFragment$$ViewInjector attaches to the rl_query_report_layout row.
 * Each click that the debouncing base class passes on runs the fragment's goQueryReport, which
 * opens the report page only after the login check.
 */
package com.zallatra.pkuszh.activity.registration.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class OutpatientFragment$$ViewInjector$2 extends DebouncingOnClickListener {
    final OutpatientFragment$$ViewInjector injector;
    final OutpatientFragment fragment;

    OutpatientFragment$$ViewInjector$2( OutpatientFragment$$ViewInjector outpatientFragment$$ViewInjector,  OutpatientFragment outpatientFragment) {
        injector = outpatientFragment$$ViewInjector;
        fragment = outpatientFragment;
    }

    @Override
    public void doClick( View view) {
        fragment.goQueryReport();
    }
}
