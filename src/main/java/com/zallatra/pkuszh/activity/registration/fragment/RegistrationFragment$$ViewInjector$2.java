/*
 * Click handler that RegistrationFragment$$ViewInjector attaches to the rl_queue_waiting_layout
 * row. Each click that the debouncing base class lets through calls the fragment's goQueueWaiting,
 * which opens the queue page only after the login check passes.
 */
package com.zallatra.pkuszh.activity.registration.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class RegistrationFragment$$ViewInjector$2 extends DebouncingOnClickListener {
    final RegistrationFragment$$ViewInjector injector;
    final RegistrationFragment fragment;

    RegistrationFragment$$ViewInjector$2( RegistrationFragment$$ViewInjector registrationFragment$$ViewInjector,  RegistrationFragment registrationFragment) {
        injector = registrationFragment$$ViewInjector;
        fragment = registrationFragment;
    }

    @Override
    public void doClick( View view) {
        fragment.goQueueWaiting();
    }
}
