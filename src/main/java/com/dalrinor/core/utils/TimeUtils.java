package com.dalrinor.core.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class TimeUtils {

    public static String milliseconds2String(long milliseconds, SimpleDateFormat format) {
        return format.format(new Date(milliseconds));
    }

    public static long getCurTimeMills() {
        return System.currentTimeMillis();
    }
}
