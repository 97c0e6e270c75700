package com.zallatra.pkuszh.push;

import android.content.Context;

import com.igexin.sdk.PushManager;

public class PushUtils {

	/**
	 * Push goes through the Getui SDK: initPush starts it for this app, releasePush stops it when
	 * the user signs out.
	 */
	public static void initPush(Context context) {
		PushManager.getInstance().initialize(context.getApplicationContext());
	}
	
	public static void releasePush(Context context){
		PushManager.getInstance().stopService(context.getApplicationContext());
	}
}
