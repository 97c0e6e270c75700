package com.zallatra.pkuszh;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;

import com.amap.api.location.AMapLocation;
import com.zallatra.pkuszh.util.service.LocationService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

/** Test side of the device the app runs on. */
public class Device {
    /**
     * Gives the device a running task, as a phone always has while the app is shown: BaseActivity reads the top one
     * on every screen it creates, and Robolectric starts with none.
     */
    public static void runningTask() {
        Context app = RuntimeEnvironment.getApplication();
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = new ComponentName(app, "com.zallatra.pkuszh.activity.TabMainActivity");
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));
    }

    /**
     * The device's part of locating: runs the location service that screen started and hands its AMap client's
     * listener a fix at longitude/latitude in city, or a failed one (no permission) where city is null.
     */
    public static void locate(Activity screen, double longitude, double latitude, String city, String address) {
        AMapLocation fix = new AMapLocation("gps");
        fix.setErrorCode(city == null ? AMapLocation.ERROR_CODE_FAILURE_LOCATION_PERMISSION : AMapLocation.LOCATION_SUCCESS);
        fix.setLongitude(longitude);
        fix.setLatitude(latitude);
        fix.setCity(city);
        fix.setAddress(address);
        Robolectric.buildService(LocationService.class, shadowOf(screen).getNextStartedService()).create().startCommand(0, 1)
                .get().onLocationChanged(fix);
    }
}
