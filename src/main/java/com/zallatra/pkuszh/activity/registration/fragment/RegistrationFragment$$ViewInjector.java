/*
 * Binds RegistrationFragment's single view field and wires five clickable rows to its action
 * methods. inject stores only registrationLayout. The rows are looked up and given listeners $1 to
 * $5 without being kept in fields, so reset has only that one field to null.
 */
package com.zallatra.pkuszh.activity.registration.fragment;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

import com.zallatra.pkuszh.R;

public class RegistrationFragment$$ViewInjector<T extends RegistrationFragment> implements Injector<T> {
    @Override
    public void inject( Finder finder,  T target, Object obj) {
        // A missing id makes findRequiredView throw, and the row lookups that follow likewise make
        // inject fail if any of the five ids is absent from the inflated view.
        target.registrationLayout = (LinearLayout) finder.castView((View) finder.findRequiredView(obj, R.id.ll_registration_layout, "field 'llRegistrationLayout'"), R.id.ll_registration_layout, "field 'llRegistrationLayout'");
        ((View) finder.findRequiredView(obj, R.id.rl_registration_layout, "method 'goRegistraByHos'")).setOnClickListener( new  RegistrationFragment$$ViewInjector$1( this, target));
        ((View) finder.findRequiredView(obj, R.id.rl_queue_waiting_layout, "method 'goQueueWaiting'")).setOnClickListener( new  RegistrationFragment$$ViewInjector$2( this, target));
        ((View) finder.findRequiredView(obj, R.id.rl_registration_quick_appointment, "method 'goRegistraQuickAppointment'")).setOnClickListener( new  RegistrationFragment$$ViewInjector$3( this, target));
        ((View) finder.findRequiredView(obj, R.id.rl_disease_guide_layout, "method 'goDiseaseGuide'")).setOnClickListener( new  RegistrationFragment$$ViewInjector$4( this, target));
        ((View) finder.findRequiredView(obj, R.id.rl_registration_consultation_layout, "method 'goConsultation'")).setOnClickListener( new  RegistrationFragment$$ViewInjector$5( this, target));
    }

    @Override
    public void reset(T target) {
        target.registrationLayout = null;
    }
}
