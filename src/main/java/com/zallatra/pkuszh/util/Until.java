package com.zallatra.pkuszh.util;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.location.LocationManager;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.List;

/**
 * 通用工具: version, channel and device of this install, logging and toasts.
 */
public class Until {
	static final String TAG = "pkuszh";

	/** 医院等级 codes as the servers send them. */
	static final String[][] LEVELS = {{"A", "三级甲等"}, {"B", "三级乙等"}, {"C", "二级甲等"},
			{"D", "二级乙等"}, {"E", "一级医院"}};

	/** Fallback names of the thanks types, when the server's config has none. */
	static final String[] SERVICE_NAMES = {"", "感谢信", "锦旗", "鲜花"};

	/** "" when the package cannot be read. */
	public static String getVersionName(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (Exception e) {
			return "";
		}
	}

	/** The UMENG_CHANNEL meta-data of the application, "" when it has none. */
	public static String getChannel(Context context) {
		try {
			ApplicationInfo info = context.getPackageManager().getApplicationInfo(
					context.getPackageName(), PackageManager.GET_META_DATA);
			Object channel = info.metaData == null ? null : info.metaData.get("UMENG_CHANNEL");
			return channel == null ? "" : channel.toString();
		} catch (Exception e) {
			return "";
		}
	}

	public static String getDeviceId(Context context) {
		String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		return id == null ? "" : id;
	}

	/** The first IPv4 address of this device that is not loopback, "" without one. */
	public static String getIpAddress2(Context context) {
		try {
			for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
				for (InetAddress address : Collections.list(ni.getInetAddresses())) {
					if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
						return address.getHostAddress();
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "";
	}

	public static boolean isGpsEnabled(Context context) {
		LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		return manager != null && manager.isProviderEnabled(LocationManager.GPS_PROVIDER);
	}

	/** The implicit service intent made explicit, or null when no single service answers it. */
	public static Intent toExplicitIntent(Context context, Intent implicitIntent) {
		List<ResolveInfo> services = context.getPackageManager().queryIntentServices(implicitIntent, 0);
		if (services == null || services.size() != 1) {
			return null;
		}
		ResolveInfo info = services.get(0);
		Intent explicit = new Intent(implicitIntent);
		explicit.setComponent(new ComponentName(info.serviceInfo.packageName, info.serviceInfo.name));
		return explicit;
	}

	public static String getLevelName(String level) {
		for (String[] pair : LEVELS) {
			if (pair[0].equals(level)) {
				return pair[1];
			}
		}
		return "";
	}

	public static String getServiceName(int type) {
		return type >= 0 && type < SERVICE_NAMES.length ? SERVICE_NAMES[type] : "";
	}

	/** Sets the alpha (0-255) of the view's background. */
	public static void setViewAlpha(View view, int alpha) {
		if (view.getBackground() != null) {
			view.getBackground().mutate().setAlpha(alpha);
		}
	}

	/** The text drawn in black on a white picture, for sharing as an image. */
	public static Bitmap createTextBitmap(Context context, String text) {
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setColor(Color.BLACK);
		paint.setTextSize(32);
		int width = (int) paint.measureText(text) + 40;
		Bitmap bitmap = Bitmap.createBitmap(width, 80, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		canvas.drawColor(Color.WHITE);
		canvas.drawText(text, 20, 50, paint);
		return bitmap;
	}

	public static void showToast(Context context, String message) {
		Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
	}

	public static void logTagged(String tag, String message) {
		Log.d(tag, String.valueOf(message));
	}

	public static void logObject(Object object) {
		Log.d(TAG, String.valueOf(object));
	}
}
