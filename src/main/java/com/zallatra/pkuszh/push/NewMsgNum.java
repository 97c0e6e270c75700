package com.zallatra.pkuszh.push;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 新消息数: an unread count per kind of push ("sch", "ask", "mine", ...), or the latest message
 * id of a conversation keyed by its id, kept across restarts.
 */
public class NewMsgNum {
	static final String STORE = "newmsgnum";

	static SharedPreferences store(Context context) {
		return context.getSharedPreferences(STORE, Context.MODE_PRIVATE);
	}

	public static int getCount(Context context, String kind) {
		return store(context).getInt(kind, 0);
	}

	public static boolean hasNew(Context context, String kind) {
		return getCount(context, kind) > 0;
	}

	public static void setCount(Context context, String kind, int count) {
		store(context).edit().putInt(kind, count).commit();
	}

	public static void increment(Context context, String kind) {
		setCount(context, kind, getCount(context, kind) + 1);
	}

	/** On sign-out: forgets every count. */
	public static void clearAll(Context context) {
		store(context).edit().clear().commit();
	}
}
