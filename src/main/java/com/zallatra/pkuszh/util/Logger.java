/*
 * Static helpers that show short or long Android toasts and write info or error lines to logcat,
 * either under the shared tag or under one the caller passes.
 */
package com.zallatra.pkuszh.util;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

/**
 * 日志与提示
 */
public class Logger {
	/**
	 * Tag used by logInfo; the WithTag methods take their own.
	 */
	static final String TAG = "pkuszh";

	public static void showShortToast(Context context, String message) {
		Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
	}

	public static void showLongToast(Context context, String message) {
		Toast.makeText(context, message, Toast.LENGTH_LONG).show();
	}

	public static void logInfo(String message) {
		// String.valueOf turns a null message into the text "null", so Log always gets a string.
		Log.i(TAG, String.valueOf(message));
	}

	public static void logInfoWithTag(String tag, String message) {
		Log.i(tag, String.valueOf(message));
	}

	public static void logErrorWithTag(String tag, String message) {
		Log.e(tag, String.valueOf(message));
	}
}
