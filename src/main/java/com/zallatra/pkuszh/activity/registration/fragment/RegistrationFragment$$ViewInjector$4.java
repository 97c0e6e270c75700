/*
 * Click handler that RegistrationFragment$$ViewInjector attaches to the rl_disease_guide_layout
 * row. Each click passed by the debouncing base class calls goDiseaseGuide, which records an event
 * and starts JibingActivity without any login check.
 */
package com.zallatra.pkuszh.activity.registration.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class RegistrationFragment$$ViewInjector$4 extends DebouncingOnClickListener {
    final RegistrationFragment$$ViewInjector injector;
    final RegistrationFragment fragment;

    RegistrationFragment$$ViewInjector$4( RegistrationFragment$$ViewInjector registrationFragment$$ViewInjector,  RegistrationFragment registrationFragment) {
        injector = registrationFragment$$ViewInjector;
        fragment = registrationFragment;
    }

    @Override
    public void doClick( View view) {
        fragment.goDiseaseGuide();
    }
}
