/*
 * Turns task start and end times, given as millisecond strings, into short Chinese labels.
 * formatTime picks today, tomorrow, yesterday or a date pattern by comparing local day numbers
 * against the current time.
 */
package com.dalrinor.workspace.task.util;

import com.dalrinor.core.utils.TimeUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

public class TimeRangeFormatter {

    public static String formatTimeRange(String start_time, String end_time) {
        //都未设置的时间 显示未设置
        if ((start_time == null || start_time.length() == 0) && (end_time == null || end_time.length() == 0)) {
            return "未设置时间";
        }
        //开始 、 截止 时间 都设置的 显示 开始~截止
        if (start_time != null && start_time.length() > 0 && end_time != null && end_time.length() >0) {
            // Both strings must hold whole milliseconds, or Long.valueOf throws
            // NumberFormatException.
            return formatTime(Long.valueOf(start_time)) + "~" + formatTime(Long.valueOf(end_time));
        }
        //只设置了开始时间的时候 显示 开始时间:时间
        if (start_time != null && start_time.length() > 0) {
            return "开始时间:" + formatTime(Long.valueOf(start_time));
        }
        //只设置了截止时间的时候 显示 截止时间:时间
        if (end_time != null && end_time.length() > 0) {
            return "截止时间:" + formatTime(Long.valueOf(end_time));
        }
        return "";
    }

    public static int getYear(long time) {
        Date currentDate = new Date(time);
        final Calendar calendar = new GregorianCalendar();
        calendar.setTime(currentDate);
        final int year = calendar.get(Calendar.YEAR);
        return year;
    }

    /**
     * 格式化时间 转成"今天17:20"、"明天17:20"、"昨天17:20"、"MM.dd HH:mm"或"yyyy.MM.dd HH:mm"格式
     *
     * @param time 毫秒单位
     */
    public static String formatTime(long time) {
        // The raw offset leaves out daylight saving, so day boundaries follow standard local time.
        int offset = Calendar.getInstance().getTimeZone().getRawOffset();
        // Example with a +8 hour offset: time 57,600,000 (16:00 UTC on day 0) gives (57,600,000 +
        // 28,800,000) / 86,400,000 = 1, which is the next local day.
        long from = (time + offset) / (60 * 60 * 24 * 1000);
        long to = (System.currentTimeMillis() + offset) / (60 * 60 * 24 * 1000);
        // diff is 0 for today, 1 for tomorrow and -1 for yesterday; any larger gap falls through
        // to the date patterns.
        long diff = from - to;
        if(diff == 0)
        {
            return "今天" + TimeUtils.milliseconds2String(time, new SimpleDateFormat("HH:mm",Locale.getDefault()));
        }else if(diff == 1) {
            return "明天" + TimeUtils.milliseconds2String(time, new SimpleDateFormat("HH:mm",Locale.getDefault()));
        }else if(diff == -1) {
            return "昨天" + TimeUtils.milliseconds2String(time, new SimpleDateFormat("HH:mm",Locale.getDefault()));
        }else {
            // A time in the current calendar year drops the year from the pattern; other years
            // show it.
            boolean currentYear = getYear(time) == getYear(System.currentTimeMillis());
            String pattern = currentYear ? "MM.dd HH:mm" : "yyyy.MM.dd HH:mm";
            return TimeUtils.milliseconds2String(time, new SimpleDateFormat(pattern,Locale.getDefault()));
        }
    }
}
