/*
 * Binds a hospital row holder to its views: inject looks up titleView, numView and itemLayout in
 * source and casts each to its field type, while reset nulls all three so the holder drops the
 * row's views.
 */
package com.zallatra.pkuszh.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

public class DoctorListChooiceBaseActivity$HospitalListAdapter$ViewHolder$$ViewInjector<T extends DoctorListChooiceBaseActivity.HospitalListAdapter.ViewHolder> implements ButterKnife.Injector<T> {
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // A row layout that lacks any of these three ids makes findRequiredView fail, so all three
        // must exist in it.
        view = finder.castView((View)finder.findRequiredView(source, 2131624051, "field 'tvTitle'"), 2131624051, "field 'tvTitle'");
        target.titleView = (TextView)view;
        view = finder.castView((View)finder.findRequiredView(source, 2131625233, "field 'tvNum'"), 2131625233, "field 'tvNum'");
        target.numView = (TextView)view;
        view = finder.castView((View)finder.findRequiredView(source, 2131625303, "field 'rlYiyuanItem'"), 2131625303, "field 'rlYiyuanItem'");
        target.itemLayout = (RelativeLayout)view;
    }

    @Override public void reset(T target) {
        target.titleView = null;
        target.numView = null;
        target.itemLayout = null;
    }
}
