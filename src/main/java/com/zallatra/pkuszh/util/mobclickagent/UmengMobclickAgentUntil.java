/*
 * Hands the given context and event id straight to MobclickAgent.onEvent, with no checks or extra
 * attributes.
 */
package com.zallatra.pkuszh.util.mobclickagent;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

/**
 * 友盟统计: counts a named event.
 */
public class UmengMobclickAgentUntil {

	public static void recordEvent(Context context, String eventId) {
		MobclickAgent.onEvent(context, eventId);
	}
}
