// Stand-in for AMap search SDK's RouteBusLineItem: one bus line ridden between two stops.
package com.amap.api.services.route;

import com.amap.api.services.busline.BusStationItem;

import java.util.List;

public class RouteBusLineItem {
    private final String busLineName;
    private final String busLineType;
    private final BusStationItem departureBusStation;
    private final BusStationItem arrivalBusStation;
    private final List<BusStationItem> passStations;

    RouteBusLineItem(String busLineName, String busLineType, BusStationItem departureBusStation,
                     BusStationItem arrivalBusStation, List<BusStationItem> passStations) {
        this.busLineName = busLineName;
        this.busLineType = busLineType;
        this.departureBusStation = departureBusStation;
        this.arrivalBusStation = arrivalBusStation;
        this.passStations = passStations;
    }

    public String getBusLineName() {
        return busLineName;
    }

    public String getBusLineType() {
        return busLineType;
    }

    public BusStationItem getDepartureBusStation() {
        return departureBusStation;
    }

    public BusStationItem getArrivalBusStation() {
        return arrivalBusStation;
    }

    public int getPassStationNum() {
        return passStations.size();
    }

    public List<BusStationItem> getPassStations() {
        return passStations;
    }
}
