/*
 * Click handler that RegistrationFragment$$ViewInjector attaches to the
 * rl_registration_quick_appointment row. Each click passed by the debouncing base class calls
 * goHistoryAppointment, which records an event and starts HistoryAppointmentActivity once login
 * passes.
 */
package com.zallatra.pkuszh.activity.registration.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class RegistrationFragment$$ViewInjector$3 extends DebouncingOnClickListener {
    final RegistrationFragment$$ViewInjector injector;
    final RegistrationFragment fragment;

    RegistrationFragment$$ViewInjector$3( RegistrationFragment$$ViewInjector registrationFragment$$ViewInjector,  RegistrationFragment registrationFragment) {
        injector = registrationFragment$$ViewInjector;
        fragment = registrationFragment;
    }

    @Override
    public void doClick( View view) {
        fragment.goHistoryAppointment();
    }
}
