package app.common.utils;

import app.log.AppUtils2;

public class AppUtils {

    /** Formats the time in milliseconds, given as text, with the pattern. */
    public static String formatTime(String millis, String pattern) {
        return AppUtils2.formatTime(millis, pattern);
    }
}
