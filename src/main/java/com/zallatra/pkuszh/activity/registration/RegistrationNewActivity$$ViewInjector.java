/*
 * Binds RegistrationNewActivity's view fields and click handlers. inject looks up each required
 * view by id in source and casts it into the target's field. For three of the views it also
 * installs a debouncing click listener that forwards to a target method. reset clears the six
 * field references again.
 */
package com.zallatra.pkuszh.activity.registration;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;
import butterknife.internal.DebouncingOnClickListener;

public class RegistrationNewActivity$$ViewInjector<T extends RegistrationNewActivity> implements
        Injector<T> {
    @Override public void inject(final Finder finder, final T target, Object source) {
        View view;
        // The description string goes to the finder along with the id, so that a failed lookup can
        // name the field and method being bound.
        view = finder.findRequiredView(source, 2131625457, "field 'rlRegistraSearch' and method 'goRegistraSearch'");
        target.rlRegistraSearch = finder.castView(view, 2131625457, "field 'rlRegistraSearch'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.goRegistraSearch();
            }
        });
        view = finder.findRequiredView(source, 2131625456, "field 'tv_top_location' and method 'checkLocation'");
        target.tv_top_location = finder.castView(view, 2131625456, "field 'tv_top_location'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                // castParam casts the clicked view to TextView before it is handed to
                // checkLocation. The extra arguments name the listener method and the parameter
                // positions on each side.
                target.checkLocation((TextView) finder.castParam(p0, "doClick", 0, "checkLocation", 0));
            }
        });
        target.lin_registration = finder.castView((View) finder.findRequiredView(source, 2131625455, "field 'lin_registration'"), 2131625455, "field 'lin_registration'");
        target.fl_top_banner_layout = finder.castView((View) finder.findRequiredView(source, 2131625464, "field 'fl_top_banner_layout'"), 2131625464, "field 'fl_top_banner_layout'");
        target.fl_middle_banner_layout = finder.castView((View) finder.findRequiredView(source, 2131625468, "field 'fl_middle_banner_layout'"), 2131625468, "field 'fl_middle_banner_layout'");
        target.sv_scroll_view = finder.castView((View) finder.findRequiredView(source, 2131625463, "field 'sv_scroll_view'"), 2131625463, "field 'sv_scroll_view'");
        // This view is not kept in any field. Only its click handler is bound, so reset has
        // nothing to clear for it.
        view = (View) finder.findRequiredView(source, 2131625462, "method 'goZxing'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.goZxing();
            }
        });
    }

    /**
     * reset drops only the field references. The listeners installed by inject stay attached to
     * their views.
     */
    @Override public void reset(T target) {
        target.rlRegistraSearch = null;
        target.tv_top_location = null;
        target.lin_registration = null;
        target.fl_top_banner_layout = null;
        target.fl_middle_banner_layout = null;
        target.sv_scroll_view = null;
    }
}
