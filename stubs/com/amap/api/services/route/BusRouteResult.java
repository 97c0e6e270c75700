// Stand-in for AMap search SDK's BusRouteResult: bus paths and the taxi fare for the trip.
package com.amap.api.services.route;

import com.amap.api.services.core.LatLonPoint;

import java.util.List;

public class BusRouteResult extends RouteResult {
    private final List<BusPath> paths;
    private final float taxiCost;

    BusRouteResult(LatLonPoint startPos, LatLonPoint targetPos, List<BusPath> paths, float taxiCost) {
        super(startPos, targetPos);
        this.paths = paths;
        this.taxiCost = taxiCost;
    }

    public List<BusPath> getPaths() {
        return paths;
    }

    public float getTaxiCost() {
        return taxiCost;
    }
}
