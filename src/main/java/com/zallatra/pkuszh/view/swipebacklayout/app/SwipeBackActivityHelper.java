package com.zallatra.pkuszh.view.swipebacklayout.app;

import android.app.Activity;
import android.view.View;

import com.zallatra.pkuszh.view.swipebacklayout.SwipeBackLayout;

/**
 * Gives an activity a SwipeBackLayout: made in onActivityCreate, put around the content in
 * onPostCreate, once setContentView has run.
 */
public class SwipeBackActivityHelper {
	private final Activity activity;
	private SwipeBackLayout swipeBackLayout;

	public SwipeBackActivityHelper(Activity activity) {
		this.activity = activity;
	}

	public void onActivityCreate() {
		swipeBackLayout = new SwipeBackLayout(activity);
	}

	public void onPostCreate() {
		if (swipeBackLayout == null) {
			onActivityCreate();
		}
		if (swipeBackLayout.getParent() == null) {
			swipeBackLayout.attachToActivity(activity);
		}
	}

	public View findViewById(int id) {
		return swipeBackLayout == null ? null : swipeBackLayout.findViewById(id);
	}

	public SwipeBackLayout getSwipeBackLayout() {
		return swipeBackLayout;
	}
}
