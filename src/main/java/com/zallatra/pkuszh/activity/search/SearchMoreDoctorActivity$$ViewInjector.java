/*
 * ButterKnife injector for the doctor search screen: inject binds the list, the empty-text view
 * and the no-data layout to the activity's fields, and reset nulls all three.
 */
package com.zallatra.pkuszh.activity.search;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zallatra.pkuszh.view.listview.NyListView;

public class SearchMoreDoctorActivity$$ViewInjector<T extends SearchMoreDoctorActivity>
        implements ButterKnife.Injector<T> {

    /**
     * Each lookup is required, so the layout must hold all three views or injection fails before
     * onCreate reaches initList.
     */
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, 2131624249, "field 'lvHosView'");
        target.listView = (NyListView) finder.castView(view, 2131624249, "field 'lvHosView'");

        view = (View) finder.findRequiredView(source, 2131624070, "field 'empty'");
        target.emptyView = (TextView) finder.castView(view, 2131624070, "field 'empty'");

        view = (View) finder.findRequiredView(source, 2131624073, "field 'rl_no_data_layout'");
        target.noDataLayout = (RelativeLayout) finder.castView(view, 2131624073, "field 'rl_no_data_layout'");

    }

    @Override public void reset(T target) {
        target.listView = null;
        target.emptyView = null;
        target.noDataLayout = null;
    }
}
