package com.zallatra.pkuszh.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 日期工具
 */
public class DateUtil {

	public static long nowMillis() {
		return System.currentTimeMillis();
	}

	public static String getCurrentTime(String pattern) {
		return new SimpleDateFormat(pattern).format(new Date());
	}

	/** first minus second in milliseconds; 0 when either does not parse. */
	public static long dateDifferenceMillis(String first, String second, String pattern) {
		SimpleDateFormat format = new SimpleDateFormat(pattern);
		try {
			return format.parse(first).getTime() - format.parse(second).getTime();
		} catch (Exception e) {
			return 0;
		}
	}

	/** 1 when first is later than second, -1 when earlier, 0 when equal or either does not parse. */
	public static int compareDates(String first, String second, String pattern) {
		return Long.signum(dateDifferenceMillis(first, second, pattern));
	}

	/**
	 * "刚刚", "N分钟前", "N小时前" within a day, else the date. The time is a unix timestamp in
	 * seconds or "yyyy-MM-dd HH:mm:ss"; other text is returned as it is.
	 */
	public static String formatRelativeTime(String time) {
		long millis;
		try {
			millis = time.matches("\\d+") ? Long.parseLong(time) * 1000
					: new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(time).getTime();
		} catch (ParseException e) {
			return time;
		}
		long seconds = (nowMillis() - millis) / 1000;
		if (seconds < 60) {
			return "刚刚";
		} else if (seconds < 3600) {
			return seconds / 60 + "分钟前";
		} else if (seconds < 86400) {
			return seconds / 3600 + "小时前";
		}
		return new SimpleDateFormat("yyyy-MM-dd").format(new Date(millis));
	}
}
