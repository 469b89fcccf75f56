/*
 * Static helpers that turn epoch-millisecond timestamps into display strings, compute boundary
 * instants such as today's, this week's and this month's start, and pair them into
 * START_TIME/END_TIME maps. They also map picker pattern strings to TimePickerView types and range
 * ends. The relative formatters compare a time against getTodayStart, getTomorrowStart and
 * getWeekStart, recomputed from the device clock on each call, so results shift as the day turns.
 * Formatters build fresh SimpleDateFormat objects in the default zone and locale. The only mutable
 * state is the lastClickTime shared by all isDoubleClick callers.
 */
package com.dalrinor.im2.utils.tools;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.TextView;

import com.dalrinor.im2.model.bean.ChatMessage;
import com.telnozo.view.pickerview.TimePickerView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

@SuppressLint("SimpleDateFormat")
public class TimeUtils2 {


    /**
     * Builds yyyy.MM.dd, three spaces, then HH:mm from separate two-digit fields, so 9:05 on day 3
     * of month 1 ends in .01.03   09:05.
     */
    public static String formatFullDateTime(long date) {
        final SimpleDateFormat sdf_y = new SimpleDateFormat("yyyy");
        final SimpleDateFormat sdf_m = new SimpleDateFormat("MM");
        final SimpleDateFormat sdf_d = new SimpleDateFormat("dd");
        final SimpleDateFormat sdf_h = new SimpleDateFormat("HH");
        final SimpleDateFormat sdf_min = new SimpleDateFormat("mm");
        StringBuilder timelable = new StringBuilder();
        timelable.append(sdf_y.format(new Date(date))).append(".")
                .append(sdf_m.format(new Date(date))).append(".")
                .append(sdf_d.format(new Date(date)));
        timelable.append("   ");
        timelable.append(sdf_h.format(new Date(date))).append(":")
                .append(sdf_min.format(new Date(date)));
        return timelable.toString();

    }

    /**
     * Same layout as formatFullDateTime, but with dashes between year, month and day.
     */
    public static String formatDateTimeDash(long date) {
        final SimpleDateFormat sdf_y = new SimpleDateFormat("yyyy");
        final SimpleDateFormat sdf_m = new SimpleDateFormat("MM");
        final SimpleDateFormat sdf_d = new SimpleDateFormat("dd");
        final SimpleDateFormat sdf_h = new SimpleDateFormat("HH");
        final SimpleDateFormat sdf_min = new SimpleDateFormat("mm");
        StringBuilder timelable = new StringBuilder();
        timelable.append(sdf_y.format(new Date(date))).append("-")
                .append(sdf_m.format(new Date(date))).append("-")
                .append(sdf_d.format(new Date(date)));
        timelable.append("   ");
        timelable.append(sdf_h.format(new Date(date))).append(":")
                .append(sdf_min.format(new Date(date)));
        return timelable.toString();

    }

    /**
     * HH already yields two digits; parseInt drops the leading zero ("07" becomes 7) and the
     * branch restores it, so the result runs from 00 to 23.
     */
    public static String formatHour(long date) {
        final SimpleDateFormat sdf_h = new SimpleDateFormat("HH");
        int hour = Integer.parseInt(sdf_h.format(new Date(date)));
        if (hour < 10) {
            return "0" + hour;
        } else {
            return "" + hour;
        }
    }

    public static String formatHourMinute(long date) {
        final SimpleDateFormat sdf_min = new SimpleDateFormat("mm");
        String min = sdf_min.format(new Date(date));
        return formatHour(date) + ":" + min;
    }

    public static String formatHourMinuteSecond(long date) {
        final SimpleDateFormat sdf_s = new SimpleDateFormat("ss");
        final SimpleDateFormat sdf_min = new SimpleDateFormat("mm");
        String sec = sdf_s.format(new Date(date));
        String min = sdf_min.format(new Date(date));
        return formatHour(date) + ":" + min + ":" + sec;
    }

    /**
     * Chooses a chat header label. Another year gives yyyy-MM-dd plus time. For the same year it
     * tries, in order, today (HH:mm), the 24 hours before today's start (昨天, yesterday, plus
     * time), since this week's Monday (weekday plus time), else MM-dd plus time; the week test
     * alone would also match today and yesterday.
     */
    public static String formatChatTime(long date) {
        final SimpleDateFormat sdf_y = new SimpleDateFormat("yyyy");
        final SimpleDateFormat sdf_m = new SimpleDateFormat("MM");
        final SimpleDateFormat sdf_d = new SimpleDateFormat("dd");
        final SimpleDateFormat sdf_min = new SimpleDateFormat("mm");

        String yString = sdf_y.format(new Date(date));
        String mString = sdf_m.format(new Date(date));
        String dString = sdf_d.format(new Date(date));
        String minString = sdf_min.format(new Date(date));
        String hString = formatHour(date);

        // The year test comes first, so on a year's first day a message from the previous evening
        // shows its full year rather than 昨天.
        boolean isSameYear = isSameYear(date);
        if (isSameYear) {
            // Both bounds are strict, so an instant exactly at today's start matches neither today
            // nor yesterday and falls to the week test.
            if (getTodayStart() < date && date < getTomorrowStart()) {
                return formatHourMinute(date);
            } else if ((getTodayStart() - 24 * 3600 * 1000) < date && date < (getTodayStart())) {
                return "昨天   \t" + formatHourMinute(date);
            } else if (getWeekStart() < date) {
                return getWeekdayName(date) + "   \t" + formatHourMinute(date);
            } else {
                return mString + "-" + dString + "   \t" + hString + ":" + minString;
            }
        } else {
            return yString + "-" + mString + "-" + dString + "   \t" + hString + ":" + minString;
        }
    }

    /**
     * Today gives HH:mm and the 24 hours before today's start give 昨天. Anything else, later days
     * included, gives yyyy-MM-dd; there is no year or week test.
     */
    public static String formatDateOrYesterday(long date) {

        if (getTodayStart() < date && date < getTomorrowStart()) {
            return formatHourMinute(date);
        } else if ((getTodayStart() - 24 * 3600 * 1000) < date && date < (getTodayStart())) {
            return "昨天";
        } else {
            final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            return sdf.format(new Date(date));
        }
    }

    /**
     * Like formatDateOrYesterday, except that today shows 今天 (today) instead of the time.
     */
    public static String formatDayLabel(long date) {

        if (getTodayStart() < date && date < getTomorrowStart()) {
            return "今天";
        } else if ((getTodayStart() - 24 * 3600 * 1000) < date && date < (getTodayStart())) {
            return "昨天";
        } else {
            final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            return sdf.format(new Date(date));
        }
    }

    /**
     * Returns MM.dd, e.g. month 3 day 7 as 03.07.
     */
    public static String formatMonthDay(long date) {
        final SimpleDateFormat sdf_m = new SimpleDateFormat("MM");
        final SimpleDateFormat sdf_d = new SimpleDateFormat("dd");
        StringBuilder timelable = new StringBuilder();
        timelable.append(sdf_m.format(new Date(date))).append(".")
                .append(sdf_d.format(new Date(date)));
        return timelable.toString();
    }

    /**
     * Zero means no time and yields an empty string. Otherwise it follows formatChatTime's order
     * without clock times: today gives HH:mm, then 昨天, a weekday name or MM月dd日 (e.g. 03月07日,
     * zeros kept). Another year gives yyyy.MM.dd.
     */
    public static String formatRelativeDate(long date) {

        if (date == 0) {
            return "";
        }
        final SimpleDateFormat sdf_m = new SimpleDateFormat("MM");
        final SimpleDateFormat sdf_d = new SimpleDateFormat("dd");
        final SimpleDateFormat sdf_min = new SimpleDateFormat("mm");

        String mString = sdf_m.format(new Date(date));
        String dString = sdf_d.format(new Date(date));
        String minString = sdf_min.format(new Date(date));
        String hString = formatHour(date);

        boolean isSameYear = isSameYear(date);
        if (isSameYear) {
            if (getTodayStart() < date && date < getTomorrowStart()) {
                return formatHourMinute(date);
            } else if ((getTodayStart() - 24 * 3600 * 1000) < date && date < (getTodayStart())) {
                return "昨天";
            } else if (getWeekStart() < date) {
                return getWeekdayName(date);
            } else {
                return mString + "月" + dString + "日";
            }
        } else {
            return formatYearMonthDay(date);
        }
    }

    /**
     * Calendar.DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday); subtracting 1 indexes the seven
     * names, so Sunday maps to 星期日.
     */
    public static String getWeekdayName(long date) {
        Date mDate = new Date(date);
        String[] MONTH = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};
        int index;
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(mDate);
        index = calendar.get(Calendar.DAY_OF_WEEK) - 1;
        return MONTH[index < 0 ? 0 : index];
    }

    public static int getYear(long date) {
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(date);
        return cal.get(Calendar.YEAR);
    }


    public static String formatYearMonth(long date) {
        final SimpleDateFormat sdf_y = new SimpleDateFormat("yyyy");
        final SimpleDateFormat sdf_m = new SimpleDateFormat("MM");
        StringBuilder timelable = new StringBuilder();
        timelable.append(sdf_y.format(new Date(date))).append(".")
                .append(sdf_m.format(new Date(date)));
        return timelable.toString();
    }

    public static String formatYearMonthDay(long date) {
        final SimpleDateFormat sdf_y = new SimpleDateFormat("yyyy");
        final SimpleDateFormat sdf_m = new SimpleDateFormat("MM");
        final SimpleDateFormat sdf_d = new SimpleDateFormat("dd");
        StringBuilder timelable = new StringBuilder();
        timelable.append(sdf_y.format(new Date(date))).append(".")
                .append(sdf_m.format(new Date(date))).append(".")
                .append(sdf_d.format(new Date(date)));
        return timelable.toString();
    }

    public static String formatDateDash(long date) {
        final SimpleDateFormat sdf_y = new SimpleDateFormat("yyyy");
        final SimpleDateFormat sdf_m = new SimpleDateFormat("MM");
        final SimpleDateFormat sdf_d = new SimpleDateFormat("dd");
        StringBuilder timelable = new StringBuilder();
        timelable.append(sdf_y.format(new Date(date))).append("-")
                .append(sdf_m.format(new Date(date))).append("-")
                .append(sdf_d.format(new Date(date)));
        return timelable.toString();
    }
    /**
     * True only when more than 180,000 ms have passed; exactly three minutes, or a future time,
     * gives false.
     */
    public static boolean isOlderThanThreeMinutes(long date){
        long newDate = System.currentTimeMillis();
        if ((newDate - date) > (3 * 60 * 1000)) {
            return true;
        }
        return false;
    }

    /**
     * Compares calendar years in the default time zone, not a 365-day window.
     */
    private static boolean isSameYear(long date) {
        return (getYear(date) == getYear(System.currentTimeMillis()));
    }

    /**
     * Steps back one month first, then sets day 1 and zeroes the time, giving midnight on the
     * first of the previous month. In January this lands in December of the prior year, and
     * clamping from a 31st does no harm because the day is reset.
     */
    public static long getLastMonthStart() {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.MONTH, -1);
        c.set(Calendar.DAY_OF_MONTH, 1);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();

    }

    /**
     * Zeroes hours, minutes, seconds and milliseconds, then sets the month's minimum day, giving
     * midnight on the 1st of the current month.
     */
    public static long getMonthStart() {
        Calendar cal = Calendar.getInstance();
        cal.set(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH),
                cal.get(Calendar.DAY_OF_MONTH), 0, 0, 0);
        cal.set(Calendar.MILLISECOND, 0);
        cal.set(Calendar.DAY_OF_MONTH,
                cal.getActualMinimum(Calendar.DAY_OF_MONTH));
        return cal.getTimeInMillis();
    }

    /**
     * With Monday as the first day of the week, setting DAY_OF_WEEK to MONDAY moves to the Monday
     * of the current Monday-to-Sunday week at 00:00:00, so on a Sunday it goes back six days.
     */
    public static long getWeekStart() {
        Calendar cal = Calendar.getInstance();
        cal.setFirstDayOfWeek(Calendar.MONDAY);
        cal.set(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH),
                cal.get(Calendar.DAY_OF_MONTH), 0, 0, 0);
        cal.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        return cal.getTimeInMillis();
    }

    public static long getTodayStart() {
        Calendar cal = Calendar.getInstance();
        cal.setTime(new Date());
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.MILLISECOND, 0);
        return cal.getTimeInMillis();
    }

    public static long getTomorrowStart() {
        Calendar cal = Calendar.getInstance();
        // Calendar is lenient by default, so hour 24 rolls over to 00:00 of the next day.
        cal.set(Calendar.HOUR_OF_DAY, 24);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.MILLISECOND, 0);
        return cal.getTimeInMillis();
    }

    /**
     * Yesterday as a fixed 86,400,000 ms window that ends at today's start.
     */
    public static HashMap<String, Long> getYesterdayToTodayRange() {
        HashMap<String, Long> range = new HashMap<>();
        range.put("START_TIME", getTodayStart() - 24 * 3600 * 1000);
        range.put("END_TIME", getTodayStart());
        return range;
    }

    /**
     * Moves to the month's last day, then sets hour 24, which rolls over to midnight on the 1st of
     * the next month. The end is therefore the exclusive start of the following month: day 30 of a
     * 30-day month becomes day 1 of the next.
     */
    public static long getMonthEnd() {
        Calendar cal = Calendar.getInstance();
        cal.set(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH),
                cal.get(Calendar.DAY_OF_MONTH), 0, 0, 0);
        cal.set(Calendar.MILLISECOND, 0);
        cal.set(Calendar.DAY_OF_MONTH,
                cal.getActualMaximum(Calendar.DAY_OF_MONTH));
        cal.set(Calendar.HOUR_OF_DAY, 24);
        return cal.getTimeInMillis();
    }

    /**
     * Sets the time header for row currentPosition, which must lie within allList. Row 0 always
     * shows formatChatTime of the first message; later rows go to updateTimeLabel with the
     * previous row's time. Timestamps are boxed Longs, so a null one throws NullPointerException
     * when unboxed.
     */
    public static void bindTimeHeader(List<ChatMessage> allList, TextView label, int currentPosition) {
        if (allList == null || allList.isEmpty()) {
            return;
        }

        int position = currentPosition;
        Long currentTime = allList.get(position).getTimestamp();
        Long lastTime = 0L;
        if (position >= 1 && (allList.get(position) != null)) {
            lastTime = allList.get(position - 1).getTimestamp();
        }
        Long fristTime = allList.get(0).getTimestamp();
        Long nowTime = System.currentTimeMillis();
        if (position == 0) {
            label.setVisibility(View.VISIBLE);
            label.setText(TimeUtils2.formatChatTime(fristTime));
        } else if (position >= 1) {
            updateTimeLabel(lastTime, currentTime, nowTime, label);
        }

    }


    /**
     * Shared by all callers of isDoubleClick.
     */
    private static long lastClickTime;

    // true when called again within one second of the last accepted call
    public static boolean isDoubleClick() {
        long time = System.currentTimeMillis();
        long dTime = time - lastClickTime;
        // Rejected calls leave lastClickTime unchanged. If a call is accepted at 0, one at 500
        // returns true, and one at 1200 returns false and becomes the new reference. A zero or
        // negative gap, as on the first call or with a backwards clock, counts as a fresh click.
        if (dTime > 0 && dTime < 1000) {
            return true;
        }
        lastClickTime = time;
        return false;
    }


    /**
     * Shows the label only when the gap exceeds 60,000 ms. A previous message at 10:00:00 and a
     * current one at 10:01:30 differ by 90,000 ms and show it, while exactly one minute hides it.
     * Both branches set visibility, so the label never keeps its earlier state.
     */
    private static void updateTimeLabel(long lastTime, long currentTime, long nowTime, TextView label) {
        if ((currentTime - lastTime) > 60 * 1000) {
            label.setVisibility(View.VISIBLE);
            label.setText(TimeUtils2.formatChatTime(currentTime));
        } else {
            label.setVisibility(View.GONE);
        }
    }

    /**
     * From the start of last month up to the start of this month.
     */
    public static HashMap<String, Long> getLastMonthRange() {
        HashMap<String, Long> range = new HashMap<>();
        range.put("START_TIME", getLastMonthStart());
        range.put("END_TIME", getMonthStart());
        return range;
    }

    /**
     * From the start of this month up to the start of next month, as getMonthEnd computes it.
     */
    public static HashMap<String, Long> getCurrentMonthRange() {
        HashMap<String, Long> range = new HashMap<>();
        range.put("START_TIME", getMonthStart());
        range.put("END_TIME", getMonthEnd());
        return range;
    }


    public static String formatTime(Long time) {
        return formatFullDateTime(time);
    }

    /**
     * The pattern is only matched as a key and never handed to SimpleDateFormat. Null, or any
     * other string such as yyyy-MM-dd, falls back to the full date-time form.
     */
    public static String formatTimeWithPattern(Long time, String type) {
        if (type == null) {
            return formatFullDateTime(time);
        }
        if (type.equals("yyyy.MM.dd HH:mm")) {
            return formatFullDateTime(time);
        }
        if (type.equals("yyyy.MM.dd")) {
            return formatYearMonthDay(time);
        }
        if (type.equals("yyyy.MM")) {
            return formatYearMonth(time);
        }
        if (type.equals("HH:mm")) {
            return formatHourMinute(time);
        }
        if (type.equals("HH:mm:ss")) {
            return formatHourMinuteSecond(time);
        } else {
            return formatFullDateTime(time);
        }
    }

    /**
     * Default instant for a picker: today's start for yyyy.MM.dd, this month's start for yyyy.MM,
     * and the current time for null and every other pattern.
     */
    public static long getStartTime(String type) {
        if (type == null) {
            return System.currentTimeMillis();
        }
        if (type.equals("yyyy.MM.dd HH:mm")) {
            return System.currentTimeMillis();
        }
        if (type.equals("yyyy.MM.dd")) {
            return getTodayStart();
        }
        if (type.equals("yyyy.MM")) {
            return getMonthStart();
        }
        if (type.equals("HH:mm")) {
            return System.currentTimeMillis();
        } else {
            return System.currentTimeMillis();
        }
    }

    // moves a picked time to the last second of the unit the pattern selects
    public static long adjustTimeByType(String pattern, long timeInMillis) {
        TimePickerView.Type type = parseTimeType(pattern);
        long adjustedTime = timeInMillis;

        // parseTimeType returns only these four types, so every path here changes the time. The
        // offsets assume the input sits at the start of its unit: adding 59,000 ms takes 10:15:00
        // to 10:15:59, and adding 86,399,000 ms takes midnight to 23:59:59.
        if (type == TimePickerView.Type.ALL || type == TimePickerView.Type.HOURS_MINS) {
            adjustedTime += 59 * 1000;
        } else if (type == TimePickerView.Type.YEAR_MONTH_DAY) {
            adjustedTime += 86399 * 1000;
        } else if (type == TimePickerView.Type.YEAR_MONTH) {
            Calendar cal = Calendar.getInstance();
            cal.setTimeInMillis(timeInMillis);
            cal.add(Calendar.MONTH, 1);
            // One month later minus one second: starting from midnight on the 1st, this gives
            // 23:59:59 on the month's last day, whatever the month's length.
            adjustedTime = cal.getTimeInMillis() - 1000;
        }

        return adjustedTime;
    }


    /**
     * Format.format accepts the boxed Long as milliseconds, and an invalid pattern throws
     * IllegalArgumentException.
     */
    public static String formatWithPattern(long timeInMillis, String pattern) {
        SimpleDateFormat sdf = new SimpleDateFormat(pattern);
        return sdf.format(timeInMillis);
    }


    /**
     * Maps the same pattern keys as formatTimeWithPattern; null or unknown patterns give ALL.
     */
    public static TimePickerView.Type parseTimeType(String timePattern) {
        if (timePattern == null) {
            return TimePickerView.Type.ALL;
        }
        if (timePattern.equals("yyyy.MM.dd HH:mm")) {
            return TimePickerView.Type.ALL;
        }
        if (timePattern.equals("yyyy.MM.dd")) {
            return TimePickerView.Type.YEAR_MONTH_DAY;
        }
        if (timePattern.equals("yyyy.MM")) {
            return TimePickerView.Type.YEAR_MONTH;
        }
        if (timePattern.equals("HH:mm")) {
            return TimePickerView.Type.HOURS_MINS;
        } else {
            return TimePickerView.Type.ALL;
        }
    }


}
