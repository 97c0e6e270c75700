/*
 * Click handler that RegistrationFragment$$ViewInjector attaches to the
 * rl_registration_consultation_layout row. Each click passed by the debouncing base class calls
 * goConsultation, which records an event and starts ActivityRegistrationConsultation without a
 * login check.
 */
package com.zallatra.pkuszh.activity.registration.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class RegistrationFragment$$ViewInjector$5 extends DebouncingOnClickListener {
    final RegistrationFragment$$ViewInjector injector;
    final RegistrationFragment fragment;

    RegistrationFragment$$ViewInjector$5( RegistrationFragment$$ViewInjector registrationFragment$$ViewInjector,  RegistrationFragment registrationFragment) {
        injector = registrationFragment$$ViewInjector;
        fragment = registrationFragment;
    }

    @Override
    public void doClick( View view) {
        fragment.goConsultation();
    }
}
