/*
 * Decides whether a birthday string, parsed with a given pattern, lies at least a given number of
 * years before the current moment.
 */
package com.zallatra.pkuszh.activity.patients;

import com.zallatra.pkuszh.util.StringUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 文件描述:判断出生日期距今是否已满指定年数
 */
public class BirthUtil {
    /**
     * Returns false for empty or null input and when the pattern or date cannot be parsed. The
     * parsed date is at midnight while the shifted clock keeps today's time, so a birthday exactly
     * that many years ago today counts.
     */
    public static boolean isAtLeastYearsOld(String birthday, String dateFormatPattern, int years) {
        boolean bool = false;
        if (StringUtils.isEmptyOrNull(birthday)) {
            return bool;
        }
        try {
            SimpleDateFormat format = new SimpleDateFormat(dateFormatPattern);
            Date birthDate = format.parse(birthday);
            Calendar birth = Calendar.getInstance();
            birth.setTime(birthDate);
            Calendar curr = Calendar.getInstance();
            curr.add(Calendar.YEAR, (-years));
            if (curr.compareTo(birth) >= 0) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
