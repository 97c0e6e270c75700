package com.zallatra.pkuszh;

import android.app.Activity;
import android.app.Application;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.zallatra.pkuszh.util.CrashHandler;
import com.zallatra.pkuszh.util.DBManager;

import java.util.ArrayList;
import java.util.List;

/**
 * The application: holds the image loader, the open activities and the signed-in user's ids.
 */
public class QDApplicationContext extends Application {
	static QDApplicationContext instance;

	public static ImageLoader imageLoader = ImageLoader.getInstance();
	public static List<Activity> activityStack = new ArrayList<Activity>();
	/** The signed-in user's f_id. */
	public static String baseUrl = "";
	/** The user's avatar url last shown. */
	public static String defaultText = "";

	public static QDApplicationContext getInstance() {
		return instance;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		CrashHandler.getInstance().init(this);
		DBManager.appDataDirectory = getDatabasePath("area.db").getParent();
		if (!imageLoader.isInited()) {
			imageLoader.init(new ImageLoaderConfiguration.Builder(this)
					.defaultDisplayImageOptions(new DisplayImageOptions.Builder()
							.cacheInMemory(true).cacheOnDisk(true).build())
					.build());
		}
	}

	/** Images shown while loading, for an empty url and on failure. */
	public static DisplayImageOptions buildDisplayOptions(int loadingRes, int emptyRes, int failRes) {
		return new DisplayImageOptions.Builder().showImageOnLoading(loadingRes)
				.showImageForEmptyUri(emptyRes).showImageOnFail(failRes)
				.cacheInMemory(true).cacheOnDisk(true).build();
	}

	public static DisplayImageOptions createDisplayOptions(int defaultRes) {
		return buildDisplayOptions(defaultRes, defaultRes, defaultRes);
	}
}
