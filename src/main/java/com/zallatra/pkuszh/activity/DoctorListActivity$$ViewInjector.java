/*
 * Binds eight views of DoctorListActivity by resource id. inject looks up each id in source
 * through the finder, casts the view to the type of the matching target field and stores it. reset
 * sets the same eight fields back to null. Every lookup is required, so a missing view or a wrong
 * type stops injection with the quoted field description; the ids here must match the activity's
 * layout.
 */
package com.zallatra.pkuszh.activity;

import android.view.View;

import butterknife.ButterKnife;

public class DoctorListActivity$$ViewInjector<T extends DoctorListActivity> implements ButterKnife.Injector<T> {
    /**
     * Three fields are bound under other names: 'list' goes to listView, 'empty' goes to emptyView
     * and 'tv_yuyue_time' goes to yuyueTimeText.
     */
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, 2131624176, "field 'btnTopBack'");
        target.btnTopBack = finder.castView(view, 2131624176, "field 'btnTopBack'");
        view = finder.findRequiredView(source, 2131624177, "field 'tvTopTitle'");
        target.tvTopTitle = finder.castView(view, 2131624177, "field 'tvTopTitle'");
        view = finder.findRequiredView(source, 2131624179, "field 'btnTopRight'");
        target.btnTopRight = finder.castView(view, 2131624179, "field 'btnTopRight'");
        view = finder.findRequiredView(source, 2131624069, "field 'list'");
        target.listView = finder.castView(view, 2131624069, "field 'list'");
        view = finder.findRequiredView(source, 2131624070, "field 'empty'");
        target.emptyView = finder.castView(view, 2131624070, "field 'empty'");
        view = finder.findRequiredView(source, 2131624175, "field 'rlTop'");
        target.rlTop = finder.castView(view, 2131624175, "field 'rlTop'");
        view = finder.findRequiredView(source, 2131624185, "field 'tv_yuyue_time'");
        target.yuyueTimeText = finder.castView(view, 2131624185, "field 'tv_yuyue_time'");
        view = finder.findRequiredView(source, 2131624073, "field 'rl_no_data_layout'");
        target.noDataLayout = finder.castView(view, 2131624073, "field 'rl_no_data_layout'");
    }

    @Override public void reset(T target) {
        target.btnTopBack = null;
        target.tvTopTitle = null;
        target.btnTopRight = null;
        target.listView = null;
        target.emptyView = null;
        target.rlTop = null;
        target.yuyueTimeText = null;
        target.noDataLayout = null;
    }
}
