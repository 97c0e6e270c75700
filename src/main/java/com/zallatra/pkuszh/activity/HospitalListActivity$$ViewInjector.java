/*
 * Binds the hospital list screen's views to the activity's fields and wires three of them to click
 * handlers. inject looks up each view by resource id in the source and assigns it to a field of
 * the target, checking its type. It must run before the activity touches any of those fields.
 * reset later nulls every field that inject assigned. The inject step is triggered by
 * ButterKnife.inject(this) in HospitalListActivity.onCreate.
 */
package com.zallatra.pkuszh.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zallatra.pkuszh.R;
import com.zallatra.pkuszh.view.listview.NyListView;
import com.zallatra.pkuszh.view.popupview.PopupButton;

/**
 * Generic over T so any subclass of HospitalListActivity can be bound with the same injector.
 */
public class HospitalListActivity$$ViewInjector<T extends HospitalListActivity> implements ButterKnife.Injector<T> {
	@Override 
	public void inject(ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// 上方筛选栏
		// 地区area
		view = (View) finder.castView((View) finder.findRequiredView(source, R.id.pb_area, "field 'pbArea'"), R.id.pb_area, "field 'pbArea'");
		target.areaButton = (PopupButton)view;
		
		view = (View) finder.castView((View) finder.findRequiredView(source, R.id.pb_grade_hos, "field 'pbGradeHos'"), R.id.pb_grade_hos, "field 'pbGradeHos'");
		target.levelButton = (PopupButton)view;
		
		view = (View) finder.castView((View) finder.findRequiredView(source, R.id.pb_type_hos, "field 'pbTypeHos'"), R.id.pb_type_hos, "field 'pbTypeHos'");
		target.typeButton = (PopupButton)view;
		// 下方list
		view = (View) finder.castView((View) finder.findRequiredView(source, R.id.lv_hos_view, "field 'lvHosView'"), R.id.lv_hos_view, "field 'lvHosView'");
		target.listView = (NyListView)view;
		// 顶部筛选栏
		// 返回按钮
		view = (View) finder.castView((View) finder.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'back'"), R.id.tv_back, "field 'tvBack'");
		target.backView = (TextView)view;
		// DebouncingOnClickListener ignores taps that arrive too quickly after an accepted one, so
		// a double tap on back calls onBackClick once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(
				View p0
			) {
			  target.onBackClick();
			}
		});
		// title
		view = (View) finder.castView((View) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
		target.titleView = (TextView)view;
		
		// 搜索
		view = (View) finder.castView((View) finder.findRequiredView(source, R.id.ib_search, "field 'ibSearch' and method 'search'"), R.id.ib_search, "field 'ibSearch'");
		target.searchButton = (ImageButton)view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(
				View p0
			) {
			  target.onSearchClick();
			}
		});
		// 空view
		view = (View) finder.castView((View) finder.findRequiredView(source, R.id.empty, "field 'empty'"), R.id.empty, "field 'empty'");
		target.emptyView = (TextView)view;
		// 位置text
		view = (View) finder.castView((View) finder.findRequiredView(source, R.id.tv_hos_location, "field 'tv_hos_location'"), R.id.tv_hos_location, "field 'tv_hos_location'");
		target.locationView = (TextView)view;
		// 空layout
		view = (View) finder.castView((View) finder.findRequiredView(source, R.id.rl_no_data_layout, "field 'rl_no_data_layout'"), R.id.rl_no_data_layout, "field 'rl_no_data_layout'");
		target.noDataLayout = (RelativeLayout)view;
		// 位置layout
		view = (View) finder.castView((View) finder.findRequiredView(source, R.id.tv_hos_location_layout, "field 'tv_hos_location_layout'"), R.id.tv_hos_location_layout, "field 'tv_hos_location_layout'");
		target.locationLayout = (RelativeLayout)view;
		// The whole location row container is clickable, not only its text, and it routes to
		// onLocationClick.
		view = (View) finder.castView((View) finder.findRequiredView(source, R.id.ll_hos_location_layout, "field 'll_hos_location_layout' and method 'onClickLocation'"), R.id.ll_hos_location_layout, "field 'll_hos_location_layout'");
		target.locationContainer = (LinearLayout)view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(
				View p0
			) {
			  target.onLocationClick();
			}
		});
		
		// 筛选layout
		view = (View) finder.castView((View) finder.findRequiredView(source, R.id.ll_filter_layout, "field 'll_filter_layout'"), R.id.ll_filter_layout, "field 'll_filter_layout'");
		target.filterLayout = (LinearLayout)view;
		
		// 刷新icon
		view = (View) finder.castView((View) finder.findRequiredView(source, R.id.iv_refresh, "field 'iv_refresh'"), R.id.iv_refresh, "field 'iv_refresh'");
		target.refreshIcon = (ImageView)view;
		
	}

	/**
	 * Nulls each of the 14 fields that inject set, so the activity no longer holds these views.
	 * The click listeners installed in inject stay on the views themselves.
	 */
	@Override public void reset(T target) {
		target.areaButton = null;
		target.levelButton = null;
		target.typeButton = null;
		target.listView = null;
		target.backView = null;
		target.titleView = null;
		target.searchButton = null;
		target.emptyView = null;
		target.locationView = null;
		target.noDataLayout = null;
		target.locationLayout = null;
		target.locationContainer = null;
		target.filterLayout = null;
		target.refreshIcon = null;
	}
}
