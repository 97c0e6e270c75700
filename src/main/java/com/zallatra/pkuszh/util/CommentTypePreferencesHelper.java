package com.zallatra.pkuszh.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;

/**
 * SharePreference存储数据操作
 */

public class CommentTypePreferencesHelper {
	/**
	 * Wraps the SharedPreferences file named Config.commentTypeConfigName in private mode, which
	 * ApplicationUtil reads for document names.
	 */
	Context context;
	SharedPreferences preferences;
	SharedPreferences.Editor editor;

	public CommentTypePreferencesHelper(Context context) {
		this.context = context;
		preferences = this.context.getSharedPreferences(
				Config.commentTypeConfigName, Context.MODE_PRIVATE);
		editor = preferences.edit();
	}

	public String getString(String key) {
		// Returns null for a missing key; ApplicationUtil turns that into "".
		return preferences.getString(key, null);
	}

	public Map<String, ?> getAll() {
		return preferences.getAll();
	}

	public void putString(String key, String value) {
		// A fresh editor is taken for each write, and commit writes synchronously before
		// returning.
		editor = preferences.edit();
		editor.putString(key, value);
		editor.commit();
	}

	public void clearAll() {
		Map<String, ?> data = getAll();
		// Removes the keys one at a time, and each remove commits separately.
		for (String key : data.keySet()) {
			remove(key);
		}
	}

	public void remove(String key) {
		editor.remove(key);
		editor.commit();
	}
}
