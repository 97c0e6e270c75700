// Stand-in for AMap search SDK's RouteBusWalkItem: the walking part of a bus step.
package com.amap.api.services.route;

public class RouteBusWalkItem {
    private final float distance;

    RouteBusWalkItem(float distance) {
        this.distance = distance;
    }

    public float getDistance() {
        return distance;
    }
}
