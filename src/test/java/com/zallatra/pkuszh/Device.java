package com.zallatra.pkuszh;

import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;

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
}
