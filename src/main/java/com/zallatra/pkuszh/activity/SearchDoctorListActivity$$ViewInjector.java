/*
 * Binds the activity's no-data layout for ButterKnife. inject looks up the required view by its id
 * and casts it into noDataLayout, and reset sets that field back to null so the activity no longer
 * holds the view.
 */
package com.zallatra.pkuszh.activity;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

import com.zallatra.pkuszh.R;

public class SearchDoctorListActivity$$ViewInjector<T extends SearchDoctorListActivity>
        implements Injector<T> {


    @Override
    public void inject(final Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.rl_no_data_layout, "field 'rl_no_data_layout'");
        target.noDataLayout = (RelativeLayout) finder.castView(view, R.id.rl_no_data_layout, "field 'rl_no_data_layout'");
    }

    @Override
    public void reset(T target) {

        target.noDataLayout = null;
    }
}
