package com.zallatra.pkuszh.push;

import android.content.Context;

public class PushUtils {

	/**
	 * The methods are empty, so calling them changes no push setup.
	 */
	public static void initPush(Context context) {
	}
	
	public static void releasePush(Context context){
	}

	public static void unbindPush(Context context) {
	}
}
