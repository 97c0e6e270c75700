/*
 * Binds ActivityRegistrationConsultation's views. Only the hint text view is stored in a field,
 * while three other views get click listeners that call the activity's open methods; reset nulls
 * that one field.
 */
package com.zallatra.pkuszh.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class ActivityRegistrationConsultation$$ViewInjector<T extends ActivityRegistrationConsultation>
implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView throws with the quoted description if the layout lacks this id, so the
        // layout must contain all four ids used here.
        target.freeConsultationHint = ((TextView)finder.castView((View)finder.findRequiredView(source, 2131624108, "field 'tvFreeConsultationHint'"), 2131624108, "field 'tvFreeConsultationHint'"));
        ((View)finder.findRequiredView(source, 2131624105, "method 'freeConsultation'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.openFreeConsultation();
            }
        });
        ((View)finder.findRequiredView(source, 2131624109, "method 'gotoDesignatedDoctor'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.openZixunDocList();
            }
        });
        ((View)finder.findRequiredView(source, 2131624112, "method 'gotoPrivateDoctor'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.openSirenDocList();
            }
        });
    }

    @Override
    public void reset(T target) {
        target.freeConsultationHint = null;
    }
}
