// Stand-in for AMap search SDK's RouteSearch. No route server can be had here: each query is answered with the
// straight line between its two points (distance from AMapUtils, duration from a walking or driving speed);
// bus queries get no paths, since there is no bus network to ride. Results arrive on the main thread with
// error code 0, as the real SDK of the app's time reported success.
package com.amap.api.services.route;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.maps2d.AMapUtils;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.services.core.LatLonPoint;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class RouteSearch {
    static final float WALK_SPEED = 1.2f;   // metres per second
    static final float DRIVE_SPEED = 11.1f; // metres per second, 40 km/h
    static final String[] DIRECTIONS = {"北", "东北", "东", "东南", "南", "西南", "西", "西北"};

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnRouteSearchListener listener;

    /**
     * The context is ignored here; the real RouteSearch keeps it to make its server requests.
     */
    public RouteSearch(Context context) {
    }

    public void setRouteSearchListener(OnRouteSearchListener listener) {
        this.listener = listener;
    }

    public void calculateBusRouteAsyn(final BusRouteQuery query) {
        final BusRouteResult result = new BusRouteResult(query.fromAndTo.from, query.fromAndTo.to,
                new ArrayList<BusPath>(), 0f);
        handler.post(new Runnable() {
            public void run() {
                listener.onBusRouteSearched(result, 0);
            }
        });
    }

    public void calculateDriveRouteAsyn(final DriveRouteQuery query) {
        LatLonPoint from = query.fromAndTo.from, to = query.fromAndTo.to;
        float distance = distance(from, to);
        // One step with a two-point polyline and an instruction built locally from the compass
        // bearing; the real SDK returns the server's steps and road geometry.
        DriveStep step = new DriveStep("向" + direction(from, to) + "行驶" + Math.round(distance) + "米", "直行",
                distance, Arrays.asList(from, to));
        DrivePath path = new DrivePath(distance, (long) (distance / DRIVE_SPEED), Collections.singletonList(step));
        final DriveRouteResult result = new DriveRouteResult(from, to, Collections.singletonList(path));
        handler.post(new Runnable() {
            public void run() {
                listener.onDriveRouteSearched(result, 0);
            }
        });
    }

    public void calculateWalkRouteAsyn(final WalkRouteQuery query) {
        LatLonPoint from = query.fromAndTo.from, to = query.fromAndTo.to;
        float distance = distance(from, to);
        WalkStep step = new WalkStep("向" + direction(from, to) + "步行" + Math.round(distance) + "米", "往前走",
                distance, Arrays.asList(from, to));
        WalkPath path = new WalkPath(distance, (long) (distance / WALK_SPEED), Collections.singletonList(step));
        final WalkRouteResult result = new WalkRouteResult(from, to, Collections.singletonList(path));
        handler.post(new Runnable() {
            public void run() {
                listener.onWalkRouteSearched(result, 0);
            }
        });
    }

    static float distance(LatLonPoint from, LatLonPoint to) {
        return AMapUtils.calculateLineDistance(new LatLng(from.getLatitude(), from.getLongitude()),
                new LatLng(to.getLatitude(), to.getLongitude()));
    }

    /** Compass direction from one point to the other, in eight sectors. */
    static String direction(LatLonPoint from, LatLonPoint to) {
        double north = to.getLatitude() - from.getLatitude();
        double east = (to.getLongitude() - from.getLongitude()) * Math.cos(Math.toRadians(from.getLatitude()));
        double bearing = (Math.toDegrees(Math.atan2(east, north)) + 360) % 360;
        return DIRECTIONS[(int) Math.round(bearing / 45) % 8];
    }

    public interface OnRouteSearchListener {
        void onBusRouteSearched(BusRouteResult result, int errorCode);

        void onDriveRouteSearched(DriveRouteResult result, int errorCode);

        void onWalkRouteSearched(WalkRouteResult result, int errorCode);
    }

    public static class FromAndTo {
        final LatLonPoint from;
        final LatLonPoint to;

        public FromAndTo(LatLonPoint from, LatLonPoint to) {
            this.from = from;
            this.to = to;
        }
    }

    public static class BusRouteQuery {
        final FromAndTo fromAndTo;

        /**
         * Mode, city and night flag are ignored here; the real query sends them with the request.
         */
        public BusRouteQuery(FromAndTo fromAndTo, int mode, String city, int nightFlag) {
            this.fromAndTo = fromAndTo;
        }
    }

    public static class DriveRouteQuery {
        final FromAndTo fromAndTo;

        /**
         * Mode, via points, avoid areas and avoid road are ignored here, unlike the real query,
         * which sends them to the server.
         */
        public DriveRouteQuery(FromAndTo fromAndTo, int mode, List<LatLonPoint> passedByPoints,
                               List<List<LatLonPoint>> avoidPolygons, String avoidRoad) {
            this.fromAndTo = fromAndTo;
        }
    }

    public static class WalkRouteQuery {
        final FromAndTo fromAndTo;

        public WalkRouteQuery(FromAndTo fromAndTo, int mode) {
            this.fromAndTo = fromAndTo;
        }
    }
}
