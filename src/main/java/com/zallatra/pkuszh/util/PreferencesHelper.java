package com.zallatra.pkuszh.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharePreference存储数据操作: every instance reads and writes the one store named by
 * Config.settingsName, so a value put through one helper is seen by every other.
 */
public class PreferencesHelper {
	SharedPreferences preferences;

	public PreferencesHelper(Context context) {
		preferences = context.getSharedPreferences(Config.settingsName, Context.MODE_PRIVATE);
	}

	/** A missing key returns "". */
	public String getValue(String key) {
		return preferences.getString(key, "");
	}

	public String getValueOrDefault(String key, String defaultValue) {
		return preferences.getString(key, defaultValue);
	}

	public void putValue(String key, String value) {
		preferences.edit().putString(key, value).commit();
	}

	public void removeValue(String key) {
		preferences.edit().remove(key).commit();
	}

	public String getString(String key) {
		return getValue(key);
	}

	public String getStringOrDefault(String key, String defaultValue) {
		return getValueOrDefault(key, defaultValue);
	}

	public void putString(String key, String value) {
		putValue(key, value);
	}
}
