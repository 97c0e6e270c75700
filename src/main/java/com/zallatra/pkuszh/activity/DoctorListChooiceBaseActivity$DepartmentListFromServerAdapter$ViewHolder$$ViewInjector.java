/*
 * Binds a department row holder to its views: inject finds each required view in source, casts it
 * and stores it in titleView and itemLayout, and reset sets both fields back to null so the holder
 * no longer refers to the row.
 */
package com.zallatra.pkuszh.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

public class DoctorListChooiceBaseActivity$DepartmentListFromServerAdapter$ViewHolder$$ViewInjector<T extends DoctorListChooiceBaseActivity.DepartmentListFromServerAdapter.ViewHolder> implements ButterKnife.Injector<T> {
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails when source lacks the id, and the quoted field name appears in
        // that failure's message.
        view = finder.castView((View)finder.findRequiredView(source, 2131624051, "field 'tvTitle'"), 2131624051, "field 'tvTitle'");
        target.titleView = (TextView)view;
        view = finder.castView((View)finder.findRequiredView(source, 2131625303, "field 'rlYiyuanItem'"), 2131625303, "field 'rlYiyuanItem'");
        target.itemLayout = (RelativeLayout)view;
    }

    @Override public void reset(T target) {
        target.titleView = null;
        target.itemLayout = null;
    }
}
