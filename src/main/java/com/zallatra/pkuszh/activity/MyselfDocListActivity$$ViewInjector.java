/*
 * Binds the doc-list screen's widgets into its fields and clears them again. inject looks up each
 * view in source through the finder, casts it to the field's type and stores it in target, while
 * reset nulls the same five fields.
 */
package com.zallatra.pkuszh.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zallatra.pkuszh.view.listview.NyListView;

public class MyselfDocListActivity$$ViewInjector<T extends com.zallatra.pkuszh.activity.MyselfDocListActivity> implements ButterKnife.Injector<T> { 
	@Override public void inject(final ButterKnife.Finder finder, final T target, Object source) { 
		View view;
		// Each field takes two calls with the same id: findRequiredView fails if the view is
		// absent, and castView fails if it has another type, each naming the field in its message.
		view = (View) finder.findRequiredView(source, 2131624176, "field 'btnTopBack'");
		target.btnTopBack = (TextView) finder.castView(view, 2131624176, "field 'btnTopBack'");
		view = (View) finder.findRequiredView(source, 2131624177, "field 'tvTopTitle'");
		target.tvTopTitle = (TextView) finder.castView(view, 2131624177, "field 'tvTopTitle'");
		view = (View) finder.findRequiredView(source, 2131624069, "field 'list'");
		target.listView = (NyListView) finder.castView(view, 2131624069, "field 'list'");
		view = (View) finder.findRequiredView(source, 2131624070, "field 'empty'");
		target.emptyView = (TextView) finder.castView(view, 2131624070, "field 'empty'");
		view = (View) finder.findRequiredView(source, 2131624073, "field 'rl_no_data_layout'");
		target.noDataLayout = (RelativeLayout) finder.castView(view, 2131624073, "field 'rl_no_data_layout'");
	} 
	@Override public void reset(T target) { 
		target.btnTopBack = null;
		target.tvTopTitle = null;
		target.listView = null;
		target.emptyView = null;
		target.noDataLayout = null;
	} };
