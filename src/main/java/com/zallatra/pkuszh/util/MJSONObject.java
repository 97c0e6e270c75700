package com.zallatra.pkuszh.util;

import org.json.JSONObject;

/**
 * A server reply read leniently: a missing field gives "" or 0.
 */
public class MJSONObject {
	final JSONObject json;

	public MJSONObject(JSONObject json) {
		this.json = json;
	}

	public String getStringValue(String key) {
		return json.optString(key, "");
	}

	public int getIntValue(String key) {
		return json.optInt(key, 0);
	}
}
