// Stand-in for the route overlays of AMap's 2D map samples: puts a route on the AMap handed in as a start
// marker, an end marker, a marker per step node (unless node icons are turned off) and one polyline through
// the points of its steps.
package com.amap.api.maps2d.overlay;

import android.content.Context;
import android.graphics.Color;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.LatLngBounds;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.maps2d.model.PolylineOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.RouteStep;

import java.util.ArrayList;
import java.util.List;

class RouteOverlay {
    private final AMap map;
    private final LatLng start;
    private final LatLng end;
    private final List<LatLng> points = new ArrayList<LatLng>();
    private boolean nodeIconVisible = true;

    RouteOverlay(Context context, AMap map, List<? extends RouteStep> steps, LatLonPoint start, LatLonPoint end) {
        this.map = map;
        this.start = toLatLng(start);
        this.end = toLatLng(end);
        points.add(this.start);
        if (steps != null) {
            for (RouteStep step : steps) {
                for (LatLonPoint point : step.getPolyline()) {
                    points.add(toLatLng(point));
                }
            }
        }
        points.add(this.end);
    }

    static LatLng toLatLng(LatLonPoint point) {
        return new LatLng(point.getLatitude(), point.getLongitude());
    }

    public void setNodeIconVisibility(boolean visible) {
        nodeIconVisible = visible;
    }

    public void addToMap() {
        map.addMarker(new MarkerOptions().position(start).title("起点"));
        map.addMarker(new MarkerOptions().position(end).title("终点"));
        if (nodeIconVisible) {
            for (int i = 1; i < points.size() - 1; i++) {
                map.addMarker(new MarkerOptions().position(points.get(i)));
            }
        }
        map.addPolyline(new PolylineOptions().addAll(points).color(Color.BLUE).width(8f));
    }

    public void zoomToSpan() {
        LatLngBounds.Builder bounds = new LatLngBounds.Builder();
        for (LatLng point : points) {
            bounds.include(point);
        }
        map.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds.build(), 50));
    }
}
