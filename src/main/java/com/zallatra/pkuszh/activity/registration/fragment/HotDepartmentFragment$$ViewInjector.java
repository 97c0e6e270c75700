/*
 * Binds the three view fields of HotDepartmentFragment to views found by numeric id in the
 * inflated layout, and clears them again. findRequiredView fails when an id is absent, and its
 * description string names the field in that error, so inject must only run on a view that
 * contains all three ids.
 */
package com.zallatra.pkuszh.activity.registration.fragment;

import android.view.View;

import butterknife.ButterKnife;

public class HotDepartmentFragment$$ViewInjector<T extends HotDepartmentFragment> implements ButterKnife.Injector<T> {
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, 2131624051, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, 2131624051, "field 'tvTitle'");
        view = finder.findRequiredView(source, 2131624258, "field 'gvGridview'");
        target.gridView = finder.castView(view, 2131624258, "field 'gvGridview'");
        view = finder.findRequiredView(source, 2131624257, "field 'll_department_layout'");
        target.llDepartmentLayout = finder.castView(view, 2131624257, "field 'll_department_layout'");
    }

    /**
     * Nulls every bound field so the fragment keeps no view references once onDestroyView calls
     * ButterKnife.reset.
     */
    @Override public void reset(T target) {
        target.tvTitle = null;
        target.gridView = null;
        target.llDepartmentLayout = null;
    }
}
