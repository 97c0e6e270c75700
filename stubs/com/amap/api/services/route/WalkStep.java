// Stand-in for AMap search SDK's WalkStep.
package com.amap.api.services.route;

import com.amap.api.services.core.LatLonPoint;

import java.util.List;

public class WalkStep extends RouteStep {
    WalkStep(String instruction, String action, float distance, List<LatLonPoint> polyline) {
        super(instruction, action, distance, polyline);
    }
}
