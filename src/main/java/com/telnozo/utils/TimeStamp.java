/*
 * Turns a timestamp string, whose characters 6 to 18 hold epoch milliseconds, into Chinese display
 * text. getTime gives a relative age or a full date, and getExpireTime gives the time since or
 * until expiry. Empty or "null" input comes back unchanged. Both methods write their text through
 * the shared static result field.
 */
package com.telnozo.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class TimeStamp {

    /**
     * Unit lengths are in milliseconds; a day is 86,400,000, which fits in an int.
     */
    static int minute = 1000 * 60;
    static int hour = minute * 60;
    static int day = hour * 24;
    static String result;


    public static String getTime(String timestamp) {

        if (!timestamp.equals("") && !timestamp.equals("null")) {
            // Exactly thirteen characters are taken; shorter input throws in substring, and
            // non-digits make Long.valueOf throw.
            String time = timestamp.substring(6, 19);
            long lcc_time = Long.valueOf(time);
            SimpleDateFormat needHour = new SimpleDateFormat("HHmm");
            String needHourResult = needHour.format(new Date(lcc_time));
            SimpleDateFormat sdf;
            // A time of exactly 00:00 local time is shown as the date only.
            if (needHourResult.equals("0000")) {
                sdf = new SimpleDateFormat("yyyy年MM月dd日");
            } else {
                sdf = new SimpleDateFormat("yyyy年MM月dd日HH时mm分");
            }

            String re_StrTime = sdf.format(new Date(lcc_time));

            long diffValue = new Date().getTime() - lcc_time;

            long dayC = diffValue / day;
            long hourC = diffValue / hour;
            long minC = diffValue / minute;

            // Future times show the full date, and so do times two or more days old. Example: 90
            // minutes ago is 5,400,000 ms, so dayC is 0 and hourC is 1, giving the red-marked text
            // for one hour ago.
            if (diffValue >= 0) {
                if (dayC >= 2) {
                    result = re_StrTime;
                } else if (dayC >= 1) {
                    result = "" + dayC + "天前";
                } else if (hourC >= 1) {
                    result = "<font color=\"#FF1F1F\">" + hourC + "个小时前" + "</font>";
                } else if (minC >= 1) {
                    result = "<font color=\"#FF1F1F\">" + minC + "分钟前" + "</font>";
                } else {
                    result = "<font color=\"#FF1F1F\">刚刚" + "</font>";
                }
            } else {
                result = re_StrTime;
            }
            timestamp = result;

        }
        return timestamp;
    }


    // 根据过期时间戳 获取剩余有效期
    public static String getExpireTime(String timestamp) {

        if (!timestamp.equals("") && !timestamp.equals("null")) {
            String time = timestamp.substring(6, 19);
            long lcc_time = Long.valueOf(time);
            long now = new Date().getTime();

            long diffValue = (now - lcc_time);

            if (diffValue >= 0) {
                long dayC = diffValue / day;
                long hourC = diffValue / hour;
                long minC = diffValue / minute;
                if (dayC >= 1) {
                    result = "[已过期" + dayC + "天]";
                } else if (hourC >= 1) {
                    result = "[已过期" + hourC + "个小时]";
                } else if (minC >= 1) {
                    result = "[已过期" + minC + "分钟]";
                } else {
                    result = "[刚刚过期]";
                }
                timestamp = result;
            } else {
                diffValue = (lcc_time - now);
                long day1 = diffValue / day;
                // Remainders split the gap into parts: 26 h 5 min is 93,900,000 ms, giving 1 day,
                // 26 % 24 = 2 hours and 1565 % 60 = 5 minutes.
                long hour1 = (diffValue / hour) % 24L;
                long min1 = (diffValue / minute) % 60L;

                timestamp = day1 + "天" + hour1 + "小时" + min1 + "分钟";
            }
        }
        return timestamp;
    }
}
