package com.dalrinor.core.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeUtils {

    public static String milliseconds2String(long milliseconds, SimpleDateFormat format) {
        return format.format(new Date(milliseconds));
    }

    /** The day of the time, as "MM月dd日". */
    public static String getDayString(long milliseconds) {
        return new SimpleDateFormat("MM月dd日", Locale.getDefault()).format(new Date(milliseconds));
    }

    /** A duration in milliseconds as "HH:mm:ss". */
    public static String getReMainingTime(long milliseconds) {
        long seconds = Math.max(0, milliseconds / 1000);
        return String.format(Locale.getDefault(), "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
    }

    public static long getCurTimeMills() {
        return System.currentTimeMillis();
    }
}
