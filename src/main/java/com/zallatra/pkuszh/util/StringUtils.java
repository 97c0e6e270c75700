package com.zallatra.pkuszh.util;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import com.zallatra.pkuszh.R;

import org.json.JSONObject;

/**
 * 字符串工具
 */
public class StringUtils {

	/** 证件类型: code i+1 names CARD_NAMES[i]. */
	static final String[] CARD_NAMES = {"身份证", "护照", "港澳通行证", "台胞证", "军官证", "其他"};

	/**
	 * True for null, a blank string and the text "null" that the servers send for a missing value.
	 */
	public static boolean isEmptyOrNull(String str) {
		return str == null || str.trim().length() == 0 || "null".equalsIgnoreCase(str.trim());
	}

	public static boolean isNull(Object obj) {
		return obj == null;
	}

	/** 0 when the text is not a whole number. */
	public static int toInt(String str) {
		try {
			return Integer.parseInt(str.trim());
		} catch (Exception e) {
			return 0;
		}
	}

	/** The string extra of the activity's intent, "" when it has none. */
	public static String getExtra(Activity activity, String key) {
		String value = activity.getIntent().getStringExtra(key);
		return value == null ? "" : value;
	}

	/** The field's text, "" when the object lacks it. */
	public static String getJsonString(JSONObject json, String key) {
		return json.optString(key, "");
	}

	public static boolean contains(String str, String part) {
		return str != null && part != null && str.contains(part);
	}

	public static boolean containsChinese(String str) {
		return str != null && str.matches(".*[\\u4e00-\\u9fa5].*");
	}

	/** Doubles single quotes so the text can stand inside a quoted SQL literal. */
	public static String escapeSql(String str) {
		return str == null ? "" : str.replace("'", "''");
	}

	/** The name of a card type code, "" for an unknown code. */
	public static String getCodeName(String cardType, Context context) {
		int code = toInt(cardType);
		return code >= 1 && code <= CARD_NAMES.length ? CARD_NAMES[code - 1] : "";
	}

	/** Shows the sample picture of the card type and returns its name. */
	public static String applyCodeView(String cardType, Context context, ImageView demo) {
		int code = toInt(cardType);
		demo.setImageResource(code == 1 ? R.drawable.bg_idcard
				: code == 3 ? R.drawable.bg_hk_macou : R.drawable.bg_other_card);
		return getCodeName(cardType, context);
	}
}
