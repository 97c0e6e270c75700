/*
 * Binds the image and title views of one department grid cell's ViewHolder, looked up by id inside
 * that cell's view, and clears them on reset.
 */
package com.zallatra.pkuszh.activity.registration.fragment;

import android.view.View;

import butterknife.ButterKnife;

public class HotDepartmentFragment$Departmentadapter$ViewHolder$$ViewInjector<T extends HotDepartmentFragment.Departmentadapter.ViewHolder>
        implements ButterKnife.Injector<T> {
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, 2131624259, "field 'ivImg'");
        target.ivImg = finder.castView(view, 2131624259, "field 'ivImg'");
        // The title id matches the one the fragment binds; lookup is scoped to the cell view
        // passed as source, so each cell gets its own title view.
        view = finder.findRequiredView(source, 2131624051, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, 2131624051, "field 'tvTitle'");
    }

    @Override public void reset(T target) {
        target.ivImg = null;
        target.tvTitle = null;
    }
}
