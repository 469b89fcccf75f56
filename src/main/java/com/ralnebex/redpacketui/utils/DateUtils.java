package com.ralnebex.redpacketui.utils;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Shows the server's date times ("yyyy-MM-dd HH:mm:ss") as month, day and time.
 */
public class DateUtils {

    private static final String SERVER_PATTERN = "yyyy-MM-dd HH:mm:ss";
    private static final String SHOW_PATTERN = "MM-dd HH:mm";

    /**
     * A value that does not parse is shown as it is; null gives "".
     */
    public static String format(String dateTime) {
        if (TextUtils.isEmpty(dateTime)) {
            return "";
        }
        try {
            Date date = new SimpleDateFormat(SERVER_PATTERN, Locale.CHINA).parse(dateTime);
            return new SimpleDateFormat(SHOW_PATTERN, Locale.CHINA).format(date);
        } catch (ParseException e) {
            return dateTime;
        }
    }
}
