// Stand-in for AMap search SDK's bus station: a named stop.
package com.amap.api.services.busline;

public class BusStationItem {
    private final String busStationName;

    public BusStationItem(String busStationName) {
        this.busStationName = busStationName;
    }

    public String getBusStationName() {
        return busStationName;
    }
}
