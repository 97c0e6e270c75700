// Stand-in for AMap search SDK's DriveStep.
package com.amap.api.services.route;

import com.amap.api.services.core.LatLonPoint;

import java.util.List;

public class DriveStep extends RouteStep {
    DriveStep(String instruction, String action, float distance, List<LatLonPoint> polyline) {
        super(instruction, action, distance, polyline);
    }
}
