package com.dalrinor.utils;

import java.util.Calendar;

public class DateUtils {

    /** The time cut to the whole minute, as the pickers give it. */
    public static long normalizeTime(long time) {
        return time - time % (60 * 1000L);
    }

    /** 00:00 of the time's day. */
    public static long getDayStart(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }
}
