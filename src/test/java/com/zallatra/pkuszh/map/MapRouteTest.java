/*
 * Checks the map screen and the route planner for a hospital, feeding both through Intent extras
 * and a hand-built AMapLocation. The map shows the address until a location arrives, then shows a
 * distance, and it passes the user's position on to RoutePlanActivity. The planner's walking route
 * is read back from its step list.
 */
package com.zallatra.pkuszh.map;

import com.zallatra.pkuszh.Device;
import org.junit.Before;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps2d.model.LatLng;
import com.zallatra.pkuszh.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The hospital on the map, and a route to it from the user's location. */
@RunWith(RobolectricTestRunner.class)
public class MapRouteTest {
    /**
     * The two points share a longitude and differ by 0.01 degree of latitude, about 1.11 km, which
     * is why the map shows "1.1" km and the walk is 1112 m north.
     */
    static final LatLng HOSPITAL = new LatLng(22.5431, 114.0579);
    static final LatLng USER = new LatLng(22.5331, 114.0579);

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Before
    public void setUp() {
        Device.runningTask();
    }

    @Test
    public void showsTheHospitalAndItsDistanceOnceLocated() {
        Intent intent = new Intent().setClassName("com.zallatra.pkuszh", MapActivity.class.getName())
                .putExtra("unit_latlng", HOSPITAL).putExtra("unit_name", "北大深圳医院")
                .putExtra("unit_address", "莲花路1120号").putExtra("unit_id", "7");
        MapActivity map = Robolectric.buildActivity(MapActivity.class, intent).setup().get();
        assertEquals("北大深圳医院", text(map.getWindow().getDecorView(), R.id.txtv_hosName));
        // Before any location arrives, the distance field holds the address.
        assertEquals("莲花路1120号", text(map.getWindow().getDecorView(), R.id.txtv_distance));

        AMapLocation here = new AMapLocation("gps");
        here.setLatitude(USER.latitude);
        here.setLongitude(USER.longitude);
        here.setErrorCode(AMapLocation.LOCATION_SUCCESS);
        // Calls the location callback directly with a successful fix at USER.
        map.onLocationChanged(here);
        assertTrue(text(map.getWindow().getDecorView(), R.id.txtv_distance).contains("1.1" + map.getString(R.string.map_distance_km)));

        map.findViewById(R.id.btn_gotoRouteplan).performClick();
        Intent route = shadowOf(map).getNextStartedActivity();
        assertEquals(RoutePlanActivity.class.getName(), route.getComponent().getClassName());
        // The route Intent carries the located position under MyLocationLatLng.
        assertEquals(USER.latitude, ((LatLng) route.getParcelableExtra("MyLocationLatLng")).latitude, 1e-9);
    }

    @Test
    public void plansAWalkToTheHospital() {
        Intent intent = new Intent().setClassName("com.zallatra.pkuszh", RoutePlanActivity.class.getName())
                .putExtra("MyLocationLatLng", USER).putExtra("unit_latlng", HOSPITAL).putExtra("unit_name", "北大深圳医院");
        RoutePlanActivity route = Robolectric.buildActivity(RoutePlanActivity.class, intent).setup().get();
        // Lets the planner's setup work run before walk mode is chosen.
        ShadowLooper.idleMainLooper();
        route.findViewById(R.id.rb_walk_mode).performClick();
        ShadowLooper.idleMainLooper();
        ListView steps = (ListView) route.findViewById(R.id.lv_mdsd_content);
        // A fresh view for the first step of the walking plan.
        View step = steps.getAdapter().getView(0, null, steps);
        assertEquals("向北步行1112米", text(step, R.id.tv_routeplan_common_item));
    }
}
