/*
 * Binds ActivityConsultation's views when ButterKnife.inject is called on it. inject looks up
 * three views by id, casts them and stores them in the target's fields, then gives three more
 * views click listeners that forward to the activity's open methods; reset clears only the stored
 * fields.
 */
package com.zallatra.pkuszh.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class ActivityConsultation$$ViewInjector<T extends ActivityConsultation>
implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView throws with the quoted description if the id is absent, so the layout
        // must contain every id bound here.
        target.freeConsultationHint = ((TextView)finder.castView((View)finder.findRequiredView(source, 2131624108, "field 'tvFreeConsultationHint'"), 2131624108, "field 'tvFreeConsultationHint'"));
        target.topText = ((TextView)finder.castView((View)finder.findRequiredView(source, 2131624115, "field 'tvTop'"), 2131624115, "field 'tvTop'"));
        target.parentLayout = ((LinearLayout)finder.castView((View)finder.findRequiredView(source, 2131624104, "field 'll_parent_layout'"), 2131624104, "field 'll_parent_layout'"));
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
        // Listeners attached in inject stay on their views; only the field references are dropped.
        target.freeConsultationHint = null;
        target.topText = null;
        target.parentLayout = null;
    }
}
