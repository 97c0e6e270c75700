package com.zallatra.pkuszh.util;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The open steps of a multi-screen pick (province, city, area), closed together at its end.
 */
public class ActivityCollectorUtil {
	static final List<Activity> activities = new ArrayList<Activity>();

	public static void addActivity(Activity activity) {
		activities.add(activity);
	}

	public static void removeActivity(Activity activity) {
		activities.remove(activity);
	}

	public static void finishAll() {
		for (Activity activity : new ArrayList<Activity>(activities)) {
			if (!activity.isFinishing()) {
				activity.finish();
			}
		}
		activities.clear();
	}
}
