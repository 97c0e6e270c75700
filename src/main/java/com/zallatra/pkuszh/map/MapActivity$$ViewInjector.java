/*
 * Binds the views and click handlers that MapActivity needs from its inflated layout, using
 * ButterKnife's Finder. inject looks up each required view by id and casts it into the matching
 * MapActivity field. For four of the views it also attaches a debouncing click listener that calls
 * a MapActivity method. reset clears the injected view fields again.
 */
package com.zallatra.pkuszh.map;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zallatra.pkuszh.R;

public class MapActivity$$ViewInjector<T extends MapActivity> implements ButterKnife.Injector<T> {
  /**
   * The lookups run in the order they are written. findRequiredView fails at the first id missing
   * from the layout, so any bindings after that one are never made.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.mapview, "field 'mapview'");
    target.mapView = finder.castView(view, R.id.mapview, "field 'mapview'");
    view = finder.findRequiredView(source, R.id.txtv_return, "field 'btnTopBack' and method 'back'");
    target.btnTopBack = finder.castView(view, R.id.txtv_return, "field 'btnTopBack'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clicked
      ) {
        target.back(
        );
      }
    });
    view = finder.findRequiredView(source, R.id.txtv_title, "field 'tvTopTitle'");
    target.tvTopTitle = finder.castView(view, R.id.txtv_title, "field 'tvTopTitle'");
    view = finder.findRequiredView(source, R.id.txtv_hosName, "field 'tvHosName'");
    target.tvHosName = finder.castView(view, R.id.txtv_hosName, "field 'tvHosName'");
    view = finder.findRequiredView(source, R.id.txtv_distance, "field 'tvDistanceAndAddress'");
    target.tvDistanceAndAddress = finder.castView(view, R.id.txtv_distance, "field 'tvDistanceAndAddress'");
    view = finder.findRequiredView(source, R.id.btn_gotoRouteplan, "field 'btGotoRouteplan' and method 'gotoRoutePlan'");
    target.btGotoRouteplan = finder.castView(view, R.id.btn_gotoRouteplan, "field 'btGotoRouteplan'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clicked
      ) {
        target.gotoRoutePlan(
        );
      }
    });
    // This view gets only a click listener and no field, so MapActivity cannot reach it and reset
    // has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.btn_draw, "method 'feedback'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clicked
      ) {
        target.feedback(
        );
      }
    });
    view = finder.findRequiredView(source, R.id.btn_draw_map, "method 'location'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clicked
      ) {
        target.location(
        );
      }
    });
  }

  /**
   * Only the six injected fields are nulled here. The click listeners stay attached to their views
   * and still hold a reference to the target.
   */
  @Override public void reset(T target) {
    target.mapView = null;
    target.btnTopBack = null;
    target.tvTopTitle = null;
    target.tvHosName = null;
    target.tvDistanceAndAddress = null;
    target.btGotoRouteplan = null;
  }
}
