/*
 * Binds the route planning screen's views to the activity's fields and connects its two click
 * handlers, as a ButterKnife injector. inject runs once the layout is set. It looks up each id in
 * source and casts it to the field's type. reset later clears the same fields so the activity no
 * longer holds the views.
 */
package com.zallatra.pkuszh.map;

import android.view.View;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.ButterKnife.Finder;
import butterknife.internal.DebouncingOnClickListener;

import com.amap.api.maps2d.MapView;
import com.zallatra.pkuszh.R;

public class RoutePlanActivity$$ViewInjector<T extends RoutePlanActivity> implements ButterKnife.Injector<T> {
    /**
     * Each view comes from findRequiredView, which throws if the id is absent from source.
     * castView throws if the view is not of the field's type. So a layout change that drops or
     * retypes any of these ids fails here rather than later.
     */
    @Override public void inject(Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.topBack, "field 'tvTopBack' and method 'back'");
        target.tvTopBack = (TextView) finder.castView(view, R.id.topBack, "field 'tvTopBack'");
        // The debouncing listener ignores further clicks on debounced views until the current one
        // has been handled, so a quick double tap on the back control does not run handleBackPress
        // twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View view) {
                target.handleBackPress();
            }
        });
        view = (View) finder.findRequiredView(source, R.id.iv_route_round_trip, "field 'ibRoundTrip' and method 'roundTrip'");
        target.ibRoundTrip = (ImageButton) finder.castView(view, R.id.iv_route_round_trip, "field 'ibRoundTrip'");
        // A click on the round-trip button goes to searchReturnRoute, which starts the reverse bus
        // search.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View view) {
                target.searchReturnRoute();
            }
        });
        view = (View) finder.findRequiredView(source, R.id.routemap, "field 'mapview'");
        target.mapview = (MapView) finder.castView(view, R.id.routemap, "field 'mapview'");
        view = (View) finder.findRequiredView(source, R.id.rl_routeplan_content, "field 'rlRouteplanContent'");
        target.rlRouteplanContent = (RelativeLayout) finder.castView(view, R.id.rl_routeplan_content, "field 'rlRouteplanContent'");
        view = (View) finder.findRequiredView(source, R.id.rb_bus_mode, "field 'rbBusMode'");
        target.rbBusMode = (RadioButton) finder.castView(view, R.id.rb_bus_mode, "field 'rbBusMode'");
        view = (View) finder.findRequiredView(source, R.id.rb_drive_mode, "field 'rbDriveMode'");
        target.rbDriveMode = (RadioButton) finder.castView(view, R.id.rb_drive_mode, "field 'rbDriveMode'");
        view = (View) finder.findRequiredView(source, R.id.rb_walk_mode, "field 'rbWalkMode'");
        target.rbWalkMode = (RadioButton) finder.castView(view, R.id.rb_walk_mode, "field 'rbWalkMode'");
        view = (View) finder.findRequiredView(source, R.id.rg_routemodes, "field 'rgRouteModes'");
        target.rgRouteModes = (RadioGroup) finder.castView(view, R.id.rg_routemodes, "field 'rgRouteModes'");
        view = (View) finder.findRequiredView(source, R.id.rl_routeplan_top, "field 'rlTop'");
        target.rlTop = (RelativeLayout) finder.castView(view, R.id.rl_routeplan_top, "field 'rlTop'");
    }

    /**
     * Nulls the same nine fields that inject assigned. The click listeners already set on the
     * views are left attached.
     */
    @Override public void reset(T target) {
        target.tvTopBack = null;
        target.ibRoundTrip = null;
        target.mapview = null;
        target.rlRouteplanContent = null;
        target.rbBusMode = null;
        target.rbDriveMode = null;
        target.rbWalkMode = null;
        target.rgRouteModes = null;
        target.rlTop = null;
    }
}
