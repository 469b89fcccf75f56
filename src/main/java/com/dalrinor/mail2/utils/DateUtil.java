package com.dalrinor.mail2.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date formatting and calendar checks used by the mail list and other screens.
 */
public class DateUtil {

    public enum DateStyle {
        YYYYMMDD("yyyyMMdd"),
        YYYY_MM_DD("yyyy-MM-dd"),
        YYYY_MM_DD_EN("yyyy/MM/dd"),
        YYYY_MM_DD_HH_MM_SS_EN("yyyy/MM/dd HH:mm:ss"),
        MM_DD_CN("MM月dd日"),
        HH_MM("HH:mm");

        private final String value;

        DateStyle(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    public enum Week {
        SUNDAY("星期日"),
        MONDAY("星期一"),
        TUESDAY("星期二"),
        WEDNESDAY("星期三"),
        THURSDAY("星期四"),
        FRIDAY("星期五"),
        SATURDAY("星期六");

        private final String chineseName;

        Week(String chineseName) {
            this.chineseName = chineseName;
        }

        public String getChineseName() {
            return chineseName;
        }
    }

    /**
     * Null for a null date or style.
     */
    public static String DateToString(Date date, DateStyle dateStyle) {
        if (date == null || dateStyle == null) {
            return null;
        }
        return new SimpleDateFormat(dateStyle.getValue(), Locale.getDefault()).format(date);
    }

    private static Calendar startOfDay(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar;
    }

    /**
     * The number of calendar days between the two dates, never negative.
     */
    public static int getIntervalDays(Date date, Date otherDate) {
        long from = startOfDay(date).getTimeInMillis();
        long to = startOfDay(otherDate).getTimeInMillis();
        return (int) Math.round(Math.abs(to - from) / (24 * 60 * 60 * 1000.0));
    }

    public static Week getWeek(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return Week.values()[calendar.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY];
    }

    /**
     * True for a date of today or the six days before it.
     */
    public static boolean isWeekDate(Date date) {
        return !date.after(new Date()) && getIntervalDays(date, new Date()) < 7;
    }

    /**
     * True for a date of the current year.
     */
    public static boolean isYearDate(Date date) {
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        calendar.setTime(date);
        return calendar.get(Calendar.YEAR) == year;
    }

    /**
     * The first moment of the current year, in milliseconds.
     */
    public static long thisYearFirstDay() {
        Calendar calendar = startOfDay(new Date());
        calendar.set(Calendar.DAY_OF_YEAR, 1);
        return calendar.getTimeInMillis();
    }

    /**
     * The first moment of the previous year, in milliseconds.
     */
    public static long LastYearFirstDay() {
        Calendar calendar = startOfDay(new Date());
        calendar.set(Calendar.DAY_OF_YEAR, 1);
        calendar.add(Calendar.YEAR, -1);
        return calendar.getTimeInMillis();
    }
}
