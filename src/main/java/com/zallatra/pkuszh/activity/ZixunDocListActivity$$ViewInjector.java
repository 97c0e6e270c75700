/*
 * Binds the four filter-bar and empty-state views of ZixunDocListActivity from its layout by
 * resource id, and clears them again on reset. findRequiredView fails with the quoted description
 * if an id is absent, and castView converts each found view to the type of the field it is stored
 * in.
 */
package com.zallatra.pkuszh.activity;

import android.view.View;

import butterknife.ButterKnife;

public class ZixunDocListActivity$$ViewInjector<T extends com.zallatra.pkuszh.activity.ZixunDocListActivity> implements ButterKnife.Injector<T> {
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, 2131624182, "field 'pbDocAllHospital'");
        target.hospitalButton2 = finder.castView(view, 2131624182, "field 'pbDocAllHospital'");
        view = finder.findRequiredView(source, 2131624183, "field 'pbDocAllDep'");
        target.departmentButton2 = finder.castView(view, 2131624183, "field 'pbDocAllDep'");
        view = finder.findRequiredView(source, 2131624184, "field 'pbDocDefaultSort'");
        target.sortButton2 = finder.castView(view, 2131624184, "field 'pbDocDefaultSort'");
        view = finder.findRequiredView(source, 2131624073, "field 'rl_no_data_layout'");
        target.noDataLayout = finder.castView(view, 2131624073, "field 'rl_no_data_layout'");
    }

    /**
     * Nulls the same four fields that inject set, so the activity stops holding those views.
     */
    @Override public void reset(T target) {
        target.hospitalButton2 = null;
        target.departmentButton2 = null;
        target.sortButton2 = null;
        target.noDataLayout = null;
    }
}
