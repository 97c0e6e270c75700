/*
 * Click handler that RegistrationFragment$$ViewInjector attaches to the rl_registration_layout
 * row. Each click passed on by the debouncing base class calls the fragment's
 * goAppointmentRegistration, which checks login before opening the appointment page.
 */
package com.zallatra.pkuszh.activity.registration.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class RegistrationFragment$$ViewInjector$1 extends DebouncingOnClickListener {
    final RegistrationFragment$$ViewInjector injector;
    final RegistrationFragment fragment;

    RegistrationFragment$$ViewInjector$1( RegistrationFragment$$ViewInjector registrationFragment$$ViewInjector,  RegistrationFragment registrationFragment) {
        injector = registrationFragment$$ViewInjector;
        fragment = registrationFragment;
    }

    @Override
    public void doClick( View view) {
        fragment.goAppointmentRegistration();
    }
}
