package com.zallatra.pkuszh.push;

import android.content.Context;

public class PushUtils {

	/**
	 * Both methods are empty, so calling them changes no push setup.
	 */
	public static void initPush(Context context) {
	}
	
	public static void releasePush(Context context){
	}
}
