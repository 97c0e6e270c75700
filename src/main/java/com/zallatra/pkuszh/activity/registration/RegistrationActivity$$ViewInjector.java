/*
 * Binds the registration screen's views and click handlers for ButterKnife. inject looks up each
 * required view in the source by resource id, casts it into the matching field of the target, and
 * gives each clickable view a debouncing listener that calls back into the target. reset nulls
 * those fields again. The quoted descriptions only label the field or method in the error raised
 * when a view is missing or has the wrong type. The target must not read these fields before
 * inject has run.
 */
package com.zallatra.pkuszh.activity.registration;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

/**
 * The bound on T lets the same injector fill RegistrationActivity or any subclass of it.
 */
public class RegistrationActivity$$ViewInjector<T extends RegistrationActivity> implements ButterKnife.Injector<T> {
    public RegistrationActivity$$ViewInjector() {
    }

    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails rather than returning null, so a layout without this id stops
        // injection here.
        View view = (View) finder.findRequiredView(source, 2131625457, "field 'rlRegistraSearch' and method 'goRegistraSearch'");
        target.rlRegistraSearch = (RelativeLayout) finder.castView(view, 2131625457, "field 'rlRegistraSearch'");
        // The debouncing listener drops a repeat click that arrives before the previous one has
        // been handled, so a quick double tap starts one screen, not two.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.goRegistraSearch();
            }
        });
        // The local view is reused for each lookup; each field is assigned before its listener is
        // attached.
        view = (View) finder.findRequiredView(source, 2131625456, "field 'tv_top_location' and method 'checkLocation'");
        target.tv_top_location = (TextView) finder.castView(view, 2131625456, "field 'tv_top_location'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                // castParam casts the clicked view to TextView for checkLocation's parameter; its
                // other arguments only name the method and argument in the error if that cast
                // fails.
                target.checkLocation((TextView) finder.castParam(clicked, "doClick", 0, "checkLocation", 0));
            }
        });
        view = (View) finder.findRequiredView(source, 2131625458, "field 'rlRegistraByHos' and method 'goRegistraByHos'");
        target.rlRegistraByHos = (RelativeLayout) finder.castView(view, 2131625458, "field 'rlRegistraByHos'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.goRegistraByHos();
            }
        });
        view = (View) finder.findRequiredView(source, 2131625459, "field 'rlRegistraByDepartment' and method 'goRegistraByDepartment'");
        target.rlRegistraByDepartment = (RelativeLayout) finder.castView(view, 2131625459, "field 'rlRegistraByDepartment'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.goRegistraByDepartment();
            }
        });
        view = (View) finder.findRequiredView(source, 2131625461, "field 'rlRegistraEncyclopediaDisease' and method 'goRegistraEncyclopediaDisease'");
        target.rlRegistraEncyclopediaDisease = (RelativeLayout) finder.castView(view, 2131625461, "field 'rlRegistraEncyclopediaDisease'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.goRegistraEncyclopediaDisease();
            }
        });
        // This layout gets a field but no click listener; the target later changes its top margin.
        target.lin_registration = (LinearLayout) finder.castView((View) finder.findRequiredView(source, 2131625455, "field 'lin_registration'"), 2131625455, "field 'lin_registration'");
        ((View) finder.findRequiredView(source, 2131625460, "method 'goRegistraQuickAppointment'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                // This view is bound only for its click, so it has no field and nothing for reset
                // to clear.
                target.goRegistraQuickAppointment();
            }
        });
    }

    @Override
    public void reset(T target) {
        // reset clears only the six fields; the listeners stay attached to the views themselves.
        target.rlRegistraSearch = null;
        target.tv_top_location = null;
        target.rlRegistraByHos = null;
        target.rlRegistraByDepartment = null;
        target.rlRegistraEncyclopediaDisease = null;
        target.lin_registration = null;
    }
}
