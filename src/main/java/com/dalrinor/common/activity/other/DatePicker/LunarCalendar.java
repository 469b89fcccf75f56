package com.dalrinor.common.activity.other.DatePicker;

import android.annotation.TargetApi;
import android.os.Build;

import java.util.GregorianCalendar;
import java.util.TimeZone;

/**
 * Chinese lunar date texts for the day cells of the date pickers, e.g. "初八", or the lunar month
 * name ("正月", "闰四月") on the first day of a lunar month. The conversion uses the platform's
 * android.icu ChineseCalendar, which exists from API 24; older systems get an empty text.
 */
public class LunarCalendar {

    private static final String[] MONTH_NAMES = {
            "正月", "二月", "三月", "四月", "五月", "六月",
            "七月", "八月", "九月", "十月", "冬月", "腊月"
    };
    private static final String[] DAY_TENS = {"初", "十", "廿", "三"};
    private static final String[] DAY_UNITS = {"一", "二", "三", "四", "五", "六", "七", "八", "九", "十"};

    /**
     * @param year  gregorian year
     * @param month gregorian month, 1 to 12
     * @param day   gregorian day of month
     * @param isDay true gives month and day ("正月初八"); false gives the day alone, or the month
     *              name on the first day of a lunar month
     */
    public String getLunarDate(int year, int month, int day, boolean isDay) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            return "";
        }
        int[] lunar = toLunar(year, month, day);
        String monthText = (lunar[2] == 1 ? "闰" : "") + MONTH_NAMES[lunar[0] - 1];
        String dayText = getDayText(lunar[1]);
        if (isDay) {
            return monthText + dayText;
        }
        return lunar[1] == 1 ? monthText : dayText;
    }

    /**
     * Returns {lunar month 1..12, lunar day 1..30, 1 if the month is a leap month else 0}.
     */
    @TargetApi(Build.VERSION_CODES.N)
    private static int[] toLunar(int year, int month, int day) {
        // The Chinese calendar counts days at UTC+8, so the gregorian date is taken at noon there.
        TimeZone chinaZone = TimeZone.getTimeZone("GMT+08:00");
        GregorianCalendar gregorian = new GregorianCalendar(chinaZone);
        gregorian.clear();
        gregorian.set(year, month - 1, day, 12, 0, 0);

        android.icu.util.ChineseCalendar chinese =
                new android.icu.util.ChineseCalendar(android.icu.util.TimeZone.getTimeZone("GMT+08:00"));
        chinese.setTimeInMillis(gregorian.getTimeInMillis());
        return new int[]{
                chinese.get(android.icu.util.ChineseCalendar.MONTH) + 1,
                chinese.get(android.icu.util.ChineseCalendar.DAY_OF_MONTH),
                chinese.get(android.icu.util.ChineseCalendar.IS_LEAP_MONTH)
        };
    }

    private static String getDayText(int lunarDay) {
        switch (lunarDay) {
            case 10:
                return "初十";
            case 20:
                return "二十";
            case 30:
                return "三十";
            default:
                return DAY_TENS[lunarDay / 10] + DAY_UNITS[lunarDay % 10 - 1];
        }
    }
}
