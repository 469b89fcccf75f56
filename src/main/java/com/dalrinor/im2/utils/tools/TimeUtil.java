/*
 * Turns millisecond timestamps into display strings (clock times, relative labels such as "昨天" or
 * "刚刚", dates in several separators) and computes local-time boundaries such as today's midnight,
 * this Monday 00:00 and the first day of the month. The list-label methods getItemTime and
 * getSessionTime pick a format by comparing the timestamp with getTimesMorning, getTimesNight and
 * getTimesWeekMorning, then delegate to getHourAndMin24 and getWeekOfDate. The filter helpers wrap
 * those boundary methods into HashMaps keyed by the START_TIME/END_TIME or
 * MORE_THEN/LESS_THEN/NEVER_FOLLOW constants. Apart from the click timestamp read and written by
 * isFastClick, each method builds its own Calendar or SimpleDateFormat and reads the clock at call
 * time, so results follow the device's default time zone and the current moment.
 */
package com.dalrinor.im2.utils.tools;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.dalrinor.im2.model.bean.ChatMessage;
import com.dalrinor.im2.model.database.entity.DBSession;

import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * The lint suppression covers the many SimpleDateFormat instances built without an explicit
 * Locale; each method creates its own formatters on every call, so no formatter object is shared
 * between calls or threads.
 */
@SuppressLint("SimpleDateFormat")
public class TimeUtil {


    /**
     * Keys of the range maps returned by getToday, getThisWeek and the other range helpers; each
     * map holds a start and an end in epoch milliseconds, and the end of one period equals the
     * start of the next.
     */
    public final static String START_TIME = "START_TIME";
    public final static String END_TIME = "END_TIME";
    /**
     * NEVER_FOLLOW, MORE_THEN and LESS_THEN are keys used only by getUnActivityMap, whose values
     * are durations in milliseconds rather than instants.
     */
    public final static String NEVER_FOLLOW = "NEVER_FOLLOW";
    public final static String MORE_THEN = "MORE_THEN";
    public final static String LESS_THEN = "LESS_THEN";



        /** 将字符串转为Date */
    public static Date stringToDate(String dateString){
        // The ParsePosition overload returns null instead of throwing when the text does not match
        // "yyyy-MM-dd HH:mm", so callers must check the result for null.
        ParsePosition position = new ParsePosition(0);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Date dateValue = simpleDateFormat.parse(dateString, position);
        return dateValue;
    }
    /** 将时间戳转为Date */
    public static Date longToDate(long time){
        Date date = new Date(time);
        return date;
    }

    /** 将时间戳转为时间 */
    public static String getTime(long time){
        // Gives a two-digit-year date with a trailing space, then the 12-hour label from getHour
        // and zero-padded minutes; a time of 15:07 ends in "下午 3:07".
        SimpleDateFormat sdf_y = new SimpleDateFormat("yy-MM-dd ");
        String y = sdf_y.format(new Date(time));
        SimpleDateFormat sdf_m = new SimpleDateFormat("mm");
        String m = sdf_m.format(new Date(time));
        return y + getHour(time)+ ":" + m;
    }

    public static String getSearchTime(long time) {
        // Only the date part is returned, with a two-digit year and the same trailing space that
        // getTime leaves before its time.
        SimpleDateFormat sdf_y = new SimpleDateFormat("yy-MM-dd ");
        String y = sdf_y.format(new Date(time));
        return y;
    }

    /** 将时间戳转为时间 */
    public static String getHourAndMin(long time){
        // Minutes stay zero-padded from the "mm" pattern while the hour comes from getHour
        // unpadded, so 9:05 in the morning gives "上午 9:05".
        SimpleDateFormat sdf = new SimpleDateFormat("mm");
        String m = sdf.format(new Date(time));
        String hour = getHour(time);
        return  hour + ":" + m;
    }


    /** 将时间戳转为小时 12小时制*/
    public static String getHour(long time){
        String re_time = null;
        SimpleDateFormat sdf = new SimpleDateFormat("HH");
        int hour =Integer.parseInt( sdf.format(new Date(time)) );
        // Hours 0 to 11 get "上午" and 12 to 23 get "下午", minus 12 above 12, with no padding: 0 →
        // "上午 0", 12 → "下午 12", 15 → "下午 3".
        if (hour>=12) {
            int temp = hour > 12 ? hour - 12 : hour;
            re_time = "下午 " + temp;
        } else {
            re_time =  "上午 " + hour;
        }


        return re_time;
    }

    /** 将时间戳转为小时 24小时制*/
    public static String getHour24(long time){
        String re_time = null;
        SimpleDateFormat sdf = new SimpleDateFormat("HH");
        int hour =Integer.parseInt( sdf.format(new Date(time)) );

        // Pads single-digit hours to two characters, so 9 gives "09" and 23 gives "23", the same
        // text an "HH" pattern prints.
        if (hour<10) {
            re_time =  "0" + hour;
        } else {
            re_time =  "" + hour;
        }


        return re_time;
    }

    /** 将时间戳转为时间 */
    public static String getHourAndMin24(long time){
        SimpleDateFormat sdf = new SimpleDateFormat("mm");
        String m = sdf.format(new Date(time));
        // Together with getHour24 this yields a fixed five-character "HH:mm" string such as
        // "09:05"; getItemTime and getSessionTime use it for timestamps that fall today.
        String hour = getHour24(time);
        return  hour + ":" + m;
    }

    /** 将时间戳转为MM月dd日 */
    public static String getMonthAndDay(long time){
        SimpleDateFormat sdf_y = new SimpleDateFormat("MM");
        SimpleDateFormat sdf_m = new SimpleDateFormat("dd");
        String y = sdf_y.format(new Date(time));
        String d = sdf_m.format(new Date(time));
        // Month and day keep their leading zeros, so month 3 day 7 prints "03月07日".
        return y + "月" + d +"日";
    }

    /** 将时间戳转为yyyy.MM */
    public static String getYearAndMonth(long time){
        SimpleDateFormat sdf_y = new SimpleDateFormat("yyyy");
        SimpleDateFormat sdf_m = new SimpleDateFormat("MM");
        String y = sdf_y.format(new Date(time));
        String d = sdf_m.format(new Date(time));
        return y + "." + d;
    }

    /** 将时间戳转为MM.dd */
    public static String getMonthAndDayStick(long time){
        SimpleDateFormat sdf_y = new SimpleDateFormat("MM");
        SimpleDateFormat sdf_m = new SimpleDateFormat("dd");
        String y = sdf_y.format(new Date(time));
        String d = sdf_m.format(new Date(time));
        return y + "." + d;
    }


    /** 将时间戳转为yyyy.MM.dd */
    public static String getYearMonthAndDay(long time){
        // Each field comes from its own formatter applied to a new Date of the same instant, so
        // all parts describe one moment in the default time zone.
        SimpleDateFormat sdf_y = new SimpleDateFormat("yyyy");
        SimpleDateFormat sdf_m_ = new SimpleDateFormat("MM");
        SimpleDateFormat sdf_d = new SimpleDateFormat("dd");

        String y = sdf_y.format(new Date(time));
        String m_ = sdf_m_.format(new Date(time));
        String d_ = sdf_d.format(new Date(time));
        return  y  + "." + m_  + "." + d_ ;
    }

    /** 将时间戳转为yyyy-MM-dd */
    public static String getYearMonthAndDay1(long time){
        SimpleDateFormat sdf_y = new SimpleDateFormat("yyyy");
        SimpleDateFormat sdf_m_ = new SimpleDateFormat("MM");
        SimpleDateFormat sdf_d = new SimpleDateFormat("dd");

        String y = sdf_y.format(new Date(time));
        String m_ = sdf_m_.format(new Date(time));
        String d_ = sdf_d.format(new Date(time));
        return  y  + "-" + m_  + "-" + d_ ;
    }

    /** 将时间戳转为yyyy.MM.dd   HH:mm */
    public static String getCompleteTime(long time){
        // Separates the date from the 24-hour time with three spaces, where
        // getYearAndMonthAndDayMinuteTime uses one.
        SimpleDateFormat sdf_y = new SimpleDateFormat("yyyy");
        SimpleDateFormat sdf_m_ = new SimpleDateFormat("MM");
        SimpleDateFormat sdf_d = new SimpleDateFormat("dd");

        SimpleDateFormat sdf_h = new SimpleDateFormat("HH");
        SimpleDateFormat sdf_mm = new SimpleDateFormat("mm");

        String y = sdf_y.format(new Date(time));
        String m_ = sdf_m_.format(new Date(time));
        String d_ = sdf_d.format(new Date(time));

        String h = sdf_h.format(new Date(time));
        String m = sdf_mm.format(new Date(time));
        return  y  + "." + m_  + "." + d_  + "   " + h + ":" +m;
    }

    /** 将时间戳转为MM.dd HH:mm */
    public static String getMonthAndDayMinuteTime(long time){
        SimpleDateFormat sdf_y = new SimpleDateFormat("yyyy");
        SimpleDateFormat sdf_m_ = new SimpleDateFormat("MM");
        SimpleDateFormat sdf_d = new SimpleDateFormat("dd");

        SimpleDateFormat sdf_h = new SimpleDateFormat("HH");
        SimpleDateFormat sdf_mm = new SimpleDateFormat("mm");

        String y = sdf_y.format(new Date(time));
        String m_ = sdf_m_.format(new Date(time));
        String d_ = sdf_d.format(new Date(time));

        String h = sdf_h.format(new Date(time));
        String m = sdf_mm.format(new Date(time));
        // Joins month.day and the 24-hour time, so month 3 day 7 at 15:07 gives "03.07 15:07".
        return  m_  + "." + d_  + " " + h + ":" +m;
    }

    /** 将时间戳转为yyyy.MM.dd HH:mm */
    public static String getYearAndMonthAndDayMinuteTime(long time){
        SimpleDateFormat sdf_y = new SimpleDateFormat("yyyy");
        SimpleDateFormat sdf_m_ = new SimpleDateFormat("MM");
        SimpleDateFormat sdf_d = new SimpleDateFormat("dd");

        SimpleDateFormat sdf_h = new SimpleDateFormat("HH");
        SimpleDateFormat sdf_mm = new SimpleDateFormat("mm");

        String y = sdf_y.format(new Date(time));
        String m_ = sdf_m_.format(new Date(time));
        String d_ = sdf_d.format(new Date(time));

        String h = sdf_h.format(new Date(time));
        String m = sdf_mm.format(new Date(time));
        return  y  + "." + m_  + "." + d_  + " " + h + ":" +m;
    }

    /** 显示的时间格式 */
    public static String getItemTime(long time){

        SimpleDateFormat sdf_y = new SimpleDateFormat("yyyy");
        SimpleDateFormat sdf_m_ = new SimpleDateFormat("MM");
        SimpleDateFormat sdf_d = new SimpleDateFormat("dd");
        SimpleDateFormat sdf_mm = new SimpleDateFormat("mm");

        String y = sdf_y.format(new Date(time));
        String m_ = sdf_m_.format(new Date(time));
        String d_ = sdf_d.format(new Date(time));
        String m = sdf_mm.format(new Date(time));
        String hour = getHour24(time);
        // Timestamps outside the current calendar year skip every relative label and always get
        // the full "yyyy-MM-dd" date with time.
        if (isThisYear(time)) {
            // Today is the open interval between local midnight and the next midnight; yesterday
            // is the 86,400,000 ms before midnight; anything after this Monday 00:00 shows the
            // weekday name; older dates this year show "MM-dd" with the time.
            if (getTimesMorning() < time && time < getTimesNight()){
                return   getHourAndMin24(time) ;
            } else if (getTimesMorning()-86400000L < time && time < getTimesMorning()) {
                // The separator of three spaces and a tab is shared by every branch except
                // today's, which returns only the time.
                return  "昨天"  + "   \t" + getHourAndMin24(time);
            } else if ( getTimesWeekMorning() < time) {
                return getWeekOfDate(time) + "   \t" + getHourAndMin24(time);
            } else {
                return m_  + "-" + d_  + "   \t" + hour + ":" +m;
            }
        } else {
            return  y  + "-" + m_  + "-" + d_  + "   \t" + hour + ":" +m;
        }

    }

    /** 显示的时间格式 */
    public static String getSessionTime(long time){
         // Zero is taken as "no time" and yields an empty string rather than a label for the
         // epoch.
         if (time ==0 ) {
             return "";
         }
        SimpleDateFormat sdf_m_ = new SimpleDateFormat("MM");
        SimpleDateFormat sdf_d = new SimpleDateFormat("dd");
        SimpleDateFormat sdf_mm = new SimpleDateFormat("mm");

        String y_ = sdf_m_.format(new Date(time));
        String d_ = sdf_d.format(new Date(time));
        String m = sdf_mm.format(new Date(time));
        String h = getHour24(time);
        // Same cascade as getItemTime, but each branch returns a single unit: the time today,
        // "昨天", the weekday name this week, "MM月dd日" earlier this year, and "yyyy.MM.dd" for other
        // years.
        if (isThisYear(time)) {
            if (getTimesMorning() < time && time < getTimesNight()){
                return getHourAndMin24(time) ;
            } else if (getTimesMorning()-86400000L < time && time < getTimesMorning()) {
                return  "昨天";
            } else if ( getTimesWeekMorning() < time) {
                return getWeekOfDate(time);
            } else {
                return y_ + "月" + d_ + "日";
            }
        } else {
            return getYearMonthAndDay(time);
        }
    }

    /**
     * 判断时间戳距离现在是否超过24小时
     * @param time 时间戳，毫秒单位
     * @return true 时间大于24小时; false 小于24小时
     */
    public static boolean isOut24Hour (long time) {
        long currentTime = System.currentTimeMillis();

        long diffValue = currentTime - time;

        // The difference is compared strictly with 86,400,000 ms; exactly 24 hours returns false,
        // and a future timestamp gives a negative difference and therefore false.
        return diffValue > 24 * 60 * 60 * 1000;
    }

    /**
     * 根据毫秒参数返回年份
     * @param time 时间 毫秒单位
     * @return 年份
     */
    public static int getYear (long time) {
        // The year is read in the default time zone, so a timestamp close to midnight on New
        // Year's Eve can report different years on devices set to different zones.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        return calendar.get(Calendar.YEAR);
    }

    /**
     * 判断时间戳是否为今年的
     * @param time 时间戳 毫秒
     */
    private static boolean isThisYear (long time) {
        // Both sides go through getYear, so the test follows the local calendar year, not a
        // rolling 365-day window.
        return getYear(time) == getYear(System.currentTimeMillis());
    }


    /**
     * 将时间戳转为友好型时间格式
     * @param timesamp
     */
    public static String getHumanTime(long timesamp) {
         // The elapsed milliseconds l choose the branch: under a minute gives "刚刚" (including
         // future timestamps, where l is negative), under an hour whole minutes, under a day whole
         // hours, all by integer division; 90 minutes gives "1小时前".
         String result = "";
        Date now = new Date(System.currentTimeMillis());
        Date past = new Date(timesamp);
        long l = now.getTime() - past.getTime();
        if (l < 24 * 60 * 60 * 1000) {
            if (l < 60 * 60 * 1000) {
                if (l < 60 * 1000) {
                    result = "刚刚";
                } else {
                    result = (l / (60 * 1000)) + "分钟前";
                }
            } else {
                result = (l / (60 * 60 * 1000)) + "小时前";
            }
        } else if (l < 72 * 60 * 60 * 1000) {
            // Between 24 and 72 hours the whole-day count is 1 or 2: 30 hours gives 1 and "昨天", 50
            // hours gives 2 and "前天", each followed with no space by the locale's am/pm marker and
            // a 12-hour time.
            Integer tmp = (int) (l / (24 * 60 * 60 * 1000));
            String str = "";
            if (tmp == 1) {
                str = "昨天";
            } else {
                str = "前天";
            }
            SimpleDateFormat sdf = new SimpleDateFormat("aa hh:mm",
                    Locale.getDefault());
            result = str + sdf.format(past);
        } else {
            // Beyond 72 hours the label comes from differences of calendar fields rather than
            // elapsed time: a year difference of 1 gives "去年", 2 gives "前年", more gives a full
            // date with year, and within the same year the month and day differences pick the
            // format.
            Calendar calNow = Calendar.getInstance();
            Calendar calPast = Calendar.getInstance();
            calNow.setTime(now);
            calPast.setTime(past);

            int tempYear = calNow.get(Calendar.YEAR) - calPast.get(Calendar.YEAR);
            if (tempYear < 1) {
                int tempMon = calNow.get(Calendar.MONTH) - calPast.get(Calendar.MONTH);
                if (tempMon < 1) {
                    int tempDay = calNow.get(Calendar.DAY_OF_MONTH) - calPast.get(Calendar.DAY_OF_MONTH);
                    // The day-of-month difference selects the label; any value other than 0, 1 or
                    // 2 falls to the month-day format with an am/pm time.
                    switch (tempDay) {
                        case 0: {
                            int tempHour = calNow.get(Calendar.HOUR_OF_DAY) - calPast.get(Calendar.HOUR_OF_DAY);
                            if (tempHour < 1) {
                                int tempMinutes = calNow.get(Calendar.MINUTE) - calPast.get(Calendar.MINUTE);
                                if (tempMinutes < 1) {
                                    result = "刚刚";
                                } else {
                                    result = tempMinutes + "分钟前";
                                }
                            } else {
                                result = tempHour + "小时前";
                            }
                            break;
                        }
                        case 1: {
                            SimpleDateFormat sdf = new SimpleDateFormat("aa hh:mm",
                                    Locale.getDefault());
                            String str = sdf.format(past);
                            result = "昨天 " + str;
                            break;
                        }
                        case 2: {
                            SimpleDateFormat sdf = new SimpleDateFormat("aa hh:mm",
                                    Locale.getDefault());
                            String str = sdf.format(past);
                            result = "前天 " + str;
                            break;
                        }
                        default: {
                            SimpleDateFormat sdf = new SimpleDateFormat("MM月dd日 aa hh:mm",
                                    Locale.getDefault());
                            String str = sdf.format(past);
                            result = str;
                            break;
                        }
                    }
                } else {
                    SimpleDateFormat sdf = new SimpleDateFormat("MM月dd日 aa hh:mm",
                            Locale.getDefault());
                    String str = sdf.format(past);
                    result = str;
                }
            } else if (tempYear == 1) {
                SimpleDateFormat sdf = new SimpleDateFormat("MM月dd日 aa hh:mm",
                        Locale.getDefault());
                String str = sdf.format(past);
                result = "去年" + str;
            } else if (tempYear == 2) {
                SimpleDateFormat sdf = new SimpleDateFormat("MM月dd日 aa hh:mm",
                        Locale.getDefault());
                String str = sdf.format(past);
                result = "前年" + str;
            } else {
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日 aa hh:mm",
                        Locale.getDefault());
                String str = sdf.format(past);
                result = str;
            }
        }
        return result;
    }




    /**
     * 将时间戳转为聊天显示的时间
     * @param timesamp
     */
    public static String getChatTime (long timesamp) {
        String result = "";
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
        Date today = new Date(System.currentTimeMillis());
        Date otherDay = new Date(timesamp);
        // The full date is compared with today, yesterday and the day before; today the 5th and a
        // message on the 3rd give 2, and any other date falls to the full format.
        String other = sdf.format(otherDay);
        Calendar cal = Calendar.getInstance();
        cal.setTime(today);
        int temp = -1;
        // Stepping back with Calendar.add keeps the comparison on calendar days rather than
        // 24-hour blocks, and the loop ends as soon as temp is set.
        for (int i = 0; i < 3 && temp < 0; i++) {
            if (sdf.format(cal.getTime()).equals(other)) {
                temp = i;
            }
            cal.add(Calendar.DAY_OF_MONTH, -1);
        }

        // Relative labels use getHourAndMin, so the time is in the 12-hour 上午/下午 form, for example
        // "昨天 下午 3:07".
        switch (temp) {
            case 0:
                result = "今天 " + getHourAndMin(timesamp);
                break;
            case 1:
                result = "昨天 " + getHourAndMin(timesamp);
                break;
            case 2:
                result = "前天 " + getHourAndMin(timesamp);
                break;
            default:
                result = getTime(timesamp);
                break;
        }
        return result;
    }


    public static String getDate() {
        Calendar c = Calendar.getInstance();

        // Reads the current local time, not a passed-in timestamp, and joins the fields without
        // zero padding, so 9:05 prints as "9:5" and single-digit months and days stay one digit.
        String year = String.valueOf(c.get(Calendar.YEAR));
        // Calendar.MONTH 从0开始
        String month = String.valueOf(c.get(Calendar.MONTH) + 1);
        String day = String.valueOf(c.get(Calendar.DATE));
        String hour = String.valueOf(c.get(Calendar.HOUR_OF_DAY));
        String mins = String.valueOf(c.get(Calendar.MINUTE));
        String s = year + "-" + month + "-" + day + " " + hour + ":" + mins;

        StringBuffer sb = new StringBuffer();
        sb.append(s);

        return "" + sb;
    }


    /**
     * 是不是短时间内快速点击的事件，用于防止出现快速点击时 事件的处理
     * @return true 距上次点击不足1秒
     */
    private static long mLastClickTime;
    /**
     * mLastClickTime is a static field, so every caller in the process shares one click window. A
     * click within 1000 ms returns true without updating the stored time, so the window counts
     * from the last accepted click; a zero or negative gap (same millisecond, or a clock set back)
     * is accepted and resets the stored time.
     */
    public static boolean isFastClick() {
        long timeD;
        long time = System.currentTimeMillis();
        timeD = time - mLastClickTime;
        if ( 0 < timeD && timeD < 1000) {
            return true;
        }
        mLastClickTime = time;
        return false;
    }

    public static Long isFiveMinute(Long preTime, Long currentTime){
            // Both values are truncated to whole minutes before subtracting, so the result counts
            // minute boundaries crossed: 59,999 ms and 60,000 ms are 1 ms apart yet give 1. Null
            // arguments throw NullPointerException on unboxing.
            Long pre = preTime / 1000 /60 ;
            Long current = currentTime / 1000 /60 ;
        return current - pre;
    }

    /**
     * 时间差（分钟）
     * @param startTime
     * @param endTime
     * @param format
     */
    public static long dateDiff(String startTime, String endTime,String format) {
        // Any empty argument returns 0, and a ParseException below also leaves diff at 0, so a
        // failure and two equal times both return 0.
        if(TextUtils.isEmpty(startTime)||TextUtils.isEmpty(endTime)||TextUtils.isEmpty(format)){
            return 0;
        }
        SimpleDateFormat sd = new SimpleDateFormat(format);

        long nd = 1000 * 24 * 60 * 60;
        long nh = 1000 * 60 * 60;
        long nm = 1000 * 60;
        // 获得两个时间的毫秒时间差异
        long diff = 0;
        try {
            diff = sd.parse(endTime).getTime()
                    - sd.parse(startTime).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        //计算差多少天
        long day = diff / nd;
        //计算差多少小时
        long hour = diff % nd / nh;
        //计算差多少分钟
        long min = (diff % nd % nh / nm) + day * 24 * 60 + (hour * 60);
        // The day, hour and minute parts add back up to diff / 60,000 truncated toward zero:
        // 90,061,000 ms (1 day, 1 hour, 1 minute, 1 second) gives 1 + 1440 + 60 = 1501, and an end
        // before the start gives the same count negated.
        return min;
    }


    /*
         * 显示时间和日期
         * 时间格式山午10:00
         */
    public static String getMyTime(String time) {
        // Reads fixed character positions: 0–3 year, 5–6 month, 8–9 day, 11–12 hour, then copies
        // 13–18 unchanged, so the input needs at least 19 characters or substring throws
        // StringIndexOutOfBoundsException.
        String year =time.substring(0, 4)+"年";
        String mouth = time.substring(5, 7)+"月";
        String day = time.substring(8,10)+"日";
        // Integer.valueOf drops the leading zero, so "08" becomes 8 before the 上午/下午 label is
        // chosen.
        String hour = String.valueOf(Integer.valueOf(time.substring(11,13)));
        int hourint = Integer.parseInt(hour);
        // Hours above 12 get the 下午 label with 12 subtracted, so 15 gives "下午 3".
        if (hourint>12) {
            int temp = hourint - 12;
            hour = "下午 " + temp;
        } else {
            hour =  "上午 " + hourint;
        }
        String other = time.substring(13,19);
        String result = year+mouth+day+hour+other;
        return result;
    }


    public static long getTime(String time) {
        long timestamp = 0L;
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
            // A "T" between date and time is replaced by a space so ISO-style text fits the
            // pattern, which also requires seconds and milliseconds after a dot.
            timestamp = sdf.parse(time.replace("T", " ")).getTime();
        } catch (Exception e) {
            // Any failure, including null input or text without the milliseconds part, returns the
            // current time instead of throwing.
            timestamp = System.currentTimeMillis();
        }
        return timestamp;
    }

    public static void showSessionTime(DBSession _session, TextView _textview) {
        // 动态设置时间
        if (_session.getLastTime()!= null) {
            // A null last time falls back to now, which getSessionTime formats as today's "HH:mm";
            // a stored 0 instead reaches getSessionTime's zero check and shows an empty label.
            _textview.setText(getSessionTime(_session.getLastTime().longValue()));
        } else {
            _textview.setText(getSessionTime(System.currentTimeMillis()));
        }
    }


    /**
     * 上一条消息和该条消息的时间差如果大于某一值，，就将时间显示出来
     * @param list 消息的集合
     * @param _tv 显示时间的文本对象
     * @param position 当前条目的位置
     */
    public static void setChatMsgTime(List<ChatMessage> list, TextView _tv, int position) {
        // Returns without touching the view on a null or empty list, so a reused view keeps its
        // previous visibility and text.
        if (list == null || list.isEmpty())
            return;
        //将该条消息的时间戳记录下来
        Long newItemTime = list.get(position).getTimestamp();
        Long pastItemTime = 0L;
        //如果不是第一条消息，记录上一条消息的时间戳
        if (position >= 1 && list.get(position) != null)
            pastItemTime = list.get(position - 1).getTimestamp();
        Long firstItemTime = list.get(0).getTimestamp();
        //记录当前时间
        Long nowTime = System.currentTimeMillis();
        // The first item always shows its time; later items show it only when compareTime finds a
        // gap of more than one minute from the previous item, and otherwise the view is set to
        // GONE so it takes no space.
        if (position == 0) {
            _tv.setVisibility(View.VISIBLE);
            _tv.setText(getItemTime(firstItemTime));
        }else if (position >= 1) {
            compareTime(pastItemTime, newItemTime, nowTime, _tv);
        }
      }
    private static void compareTime(long startTime, long endTime, long nowTime, TextView _textView) {
        // The gap must exceed 60,000 ms strictly, so messages exactly one minute apart show no
        // separator; the label comes from getItemTime applied to the newer message.
        if (endTime - startTime > 60 * 1000L) {
            _textView.setVisibility(View.VISIBLE);
            _textView.setText(getItemTime(endTime));
    }else
        _textView.setVisibility(View.GONE);
    }

    /** =========  时间处理 =========*/
    /**
     * 获得当天0点时间
     */
    public static long getTimesMorning() {
        Calendar cal = Calendar.getInstance();
        cal.setTime(new Date(System.currentTimeMillis()));
        // Clears hour, minute, second and millisecond of the current local time, giving the first
        // instant of today in the default time zone.
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.MILLISECOND, 0);
        return cal.getTimeInMillis();
    }
    /**
     * 获得当天24点时间
     */
    public static long getTimesNight() {
        Calendar cal = Calendar.getInstance();
        // Setting HOUR_OF_DAY to 24 makes the lenient Calendar roll over to 00:00 of the next day,
        // which getToday and getItemTime use as the end of today.
        cal.set(Calendar.HOUR_OF_DAY, 24);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.MILLISECOND, 0);
        return cal.getTimeInMillis();

    }
    /**
     * 获得本周一0点时间
     */
    public static long getTimesWeekMorning() {
        Calendar cal = Calendar.getInstance();
        // With Monday as the first day, setting DAY_OF_WEEK to MONDAY stays inside the
        // Monday-to-Sunday week, so on a Sunday the result is the Monday six days earlier, not the
        // next day.
        cal.setFirstDayOfWeek(Calendar.MONDAY);
        cal.set(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH), 0, 0, 0);
        cal.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        return cal.getTimeInMillis();
    }

    /**
     * 获得上周一0点时间
     */
    public static long getTimesLastWeekMorning() {
        Calendar cal = Calendar.getInstance();
        cal.setFirstDayOfWeek(Calendar.MONDAY);
        cal.set(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH), 0, 0, 0);
        cal.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        // 604,800,000 ms still fits in an int, so the int multiplication does not overflow before
        // the value widens to long.
        long one_week = 7*24*60*60*1000;
        return cal.getTimeInMillis()-one_week;
    }


    /**
     * 获得下周一0点时间
     */
    public static long getTimesWeekNight() {
        Calendar cal = Calendar.getInstance();
        cal.setFirstDayOfWeek(Calendar.MONDAY);
        cal.set(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH), 0, 0, 0);
        cal.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        long one_week = 7*24*60*60*1000;
        // Adds one week to this Monday, giving next Monday 00:00, the end that getThisWeek stores.
        return cal.getTime().getTime() + one_week;
    }


    /**
     * 获得上个月的第一天0点时间
     */
    public static long getTimesMonthLastMorning() {
        long zero = 0;
        Calendar calendar =Calendar.getInstance();
        // Going back a month first and then setting day 1 makes today's day irrelevant: on the
        // 31st, add clamps to the previous month's last day and the next line then moves it to the
        // 1st.
        calendar.add(Calendar.MONTH, -1);
        //生成上个月第一天
        calendar.set(Calendar.DATE, 1);//把日期设置为当月第一天

        calendar.set(Calendar.HOUR_OF_DAY,0);
        calendar.set(Calendar.SECOND,0);
        calendar.set(Calendar.MINUTE,0);
        calendar.set(Calendar.MILLISECOND,0);
        zero = calendar.getTimeInMillis();
        return zero;
    }

    /**
     * 获得本月的第一天0点时间
     */
    public static long getTimesMonthMorning() {
        Calendar cal = Calendar.getInstance();
        cal.set(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH), 0, 0, 0);
        cal.set(Calendar.MILLISECOND, 0);
        // getActualMinimum of DAY_OF_MONTH is 1, so after the time is cleared the result is the
        // first instant of the current month.
        cal.set(Calendar.DAY_OF_MONTH, cal.getActualMinimum(Calendar.DAY_OF_MONTH));
        return cal.getTimeInMillis();
    }
    /**
     * 获得本月最后一天24点时间
     */
    public static long getTimesMonthNight() {
        Calendar cal = Calendar.getInstance();
        cal.set(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH), 0, 0, 0);
        cal.set(Calendar.MILLISECOND, 0);
        // Moving to the month's last day and then to hour 24 rolls over to 00:00 on the first day
        // of the next month, which getThisMonth uses as its end.
        cal.set(Calendar.DAY_OF_MONTH, cal.getActualMaximum(Calendar.DAY_OF_MONTH));
        cal.set(Calendar.HOUR_OF_DAY, 24);
        return cal.getTimeInMillis();
    }

    public static HashMap<String,Long> getThisWeek() {
        HashMap<String,Long> map = new HashMap<>();
        // Start is this Monday 00:00 and end is next Monday 00:00, read back by callers through
        // the START_TIME and END_TIME keys.
        map.put(START_TIME,TimeUtil.getTimesWeekMorning());
        map.put(END_TIME,TimeUtil.getTimesWeekNight());
        return map;
    }

    public static HashMap<String,Long> getLastWeek() {
        HashMap<String,Long> map = new HashMap<>();
        map.put(START_TIME,TimeUtil.getTimesLastWeekMorning());
        // The end reuses this week's start, so last week and this week meet at one instant with no
        // gap or overlap.
        map.put(END_TIME,TimeUtil.getTimesWeekMorning());
        return map;
    }

    public static HashMap<String,Long> getThisMonth() {
        HashMap<String,Long> map = new HashMap<>();
        map.put(START_TIME,TimeUtil.getTimesMonthMorning());
        map.put(END_TIME,TimeUtil.getTimesMonthNight());
        return map;
    }

    public static HashMap<String,Long> getLastMonth() {
        HashMap<String,Long> map = new HashMap<>();
        map.put(START_TIME,TimeUtil.getTimesMonthLastMorning());
        // The end reuses this month's start, so last month's range runs from its first instant up
        // to this month's first instant.
        map.put(END_TIME,TimeUtil.getTimesMonthMorning());
        return map;
    }

    public static HashMap<String,Long> getToday() {
        HashMap<String,Long> map = new HashMap<>();
        map.put(START_TIME,TimeUtil.getTimesMorning());
        map.put(END_TIME,TimeUtil.getTimesNight());
        return map;
    }

    public static HashMap<String,Long> getYesterday() {
        HashMap<String,Long> map = new HashMap<>();
        // Yesterday starts exactly 86,400,000 ms before today's midnight; that int product fits
        // without overflow.
        map.put(START_TIME,TimeUtil.getTimesMorning() - 1000 * 60 * 60 *24);
        map.put(END_TIME,TimeUtil.getTimesMorning());
        return map;
    }

    /**
     * 创建时间对应筛选条件
     * @param position FilterDialog创建时间 选项坐标点
     */
    public static HashMap<String,Long> getCreateTimeMap(int position) {
        // Positions 0 to 3 select today, yesterday, this week and this month, each copied into a
        // new HashMap; any other position yields an empty map rather than null.
        HashMap<String,Long> map;
        switch (position) {
            case 0:
                map = new HashMap<>();
                map.putAll(TimeUtil.getToday());
                break;
            case 1:
                map = new HashMap<>();
                map.putAll(TimeUtil.getYesterday());
                break;
            case 2:
                map = new HashMap<>();
                map.putAll(TimeUtil.getThisWeek());
                break;
            case 3:
                map = new HashMap<>();
                map.putAll(TimeUtil.getThisMonth());
                break;
            default:
                map = new HashMap<>();
        }

        return map;
    }

    /**
     * 有效活动天数对应筛选条件
     * @param position FilterDialog活动天数 选项坐标点
     */
    public static HashMap<String,Long> getActivityTimeMap(int position) {
        // Same mapping as getCreateTimeMap: positions 0 to 3 copy today, yesterday, this week or
        // this month, and any other position gives an empty map.
        HashMap<String,Long> map;
        switch (position) {
            case 0:
                map = new HashMap<>();
                map.putAll(TimeUtil.getToday());
                break;
            case 1:
                map = new HashMap<>();
                map.putAll(TimeUtil.getYesterday());
                break;
            case 2:
                map = new HashMap<>();
                map.putAll(TimeUtil.getThisWeek());
                break;
            case 3:
                map = new HashMap<>();
                map.putAll(TimeUtil.getThisMonth());
                break;
            default:
                map = new HashMap<>();
        }
        return map;
    }


    /**
     *  上次未活动时间对应筛选条件
     * @param position FilterDialog上次活动时间 选项坐标点
     */
    public static HashMap<String,Long> getUnActivityMap(int position) {
        // Values are durations in milliseconds: position 0 is 1 to 3 days, 1 is 4 to 7, 2 is 8 to
        // 15, 3 is 16 to 30, 4 has only a lower bound of 31 days, 5 holds only the NEVER_FOLLOW
        // marker, and any other position gives an empty map.
        HashMap<String,Long> map;
        switch (position) {
            case 0:
                map = new HashMap<>();
                map.put(MORE_THEN,1000 * 60 * 60 * 24L);
                map.put(LESS_THEN,1000 * 60 * 60 * 24 * 3L);
                break;
            case 1:
                map = new HashMap<>();
                map.put(MORE_THEN,1000 * 60 * 60 * 24 * 4L);
                map.put(LESS_THEN,1000 * 60 * 60 * 24 * 7L);
                break;
            case 2:
                map = new HashMap<>();
                map.put(MORE_THEN,1000 * 60 * 60 * 24 * 8L);
                map.put(LESS_THEN,1000 * 60 * 60 * 24 * 15L);
                break;
            case 3:
                map = new HashMap<>();
                map.put(MORE_THEN,1000 * 60 * 60 * 24 * 16L);
                // The trailing L widens only the last multiplication to long: 1000 * 60 * 60 * 24
                // is 86,400,000 as an int, and times 30L gives 2,592,000,000, a value an int
                // cannot hold.
                map.put(LESS_THEN,1000 * 60 * 60 * 24 * 30L);
                break;
            case 4:
                map = new HashMap<>();
                map.put(MORE_THEN,1000 * 60 * 60 * 24 * 31L);
                break;
            case 5:
                map = new HashMap<>();
                map.put(NEVER_FOLLOW, 0L);
                break;
            default:
                map = new HashMap<>();
        }
        return map;
    }

    private String parseDate(String createTime) {
        String result = null;
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            long create =sdf.parse(createTime).getTime();
            Calendar now = Calendar.getInstance();
            // ms is the time elapsed since local midnight today, so ms_now - create < ms means the
            // creation instant is after midnight; each further 24 hours moves one label back
            // through 今天, 昨天, 前天 to 更早, and a parse failure leaves the result null.
            long ms = (now.get(Calendar.HOUR_OF_DAY) * 3600+now.get(Calendar.MINUTE) * 60+now.get(Calendar.SECOND)) * 1000;
            long ms_now = now.getTimeInMillis();
            if (ms_now - create < ms){
                result = "今天";
            } else if (ms_now - create < ms + 1000 * 60 * 60 *24) {
                result = "昨天";
            } else if (ms_now - create < ms + 1000 * 60 * 60 *48) {
                result = "前天";
            } else {
                result = "更早";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }


    private static String getWeek(long date) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String[] result = sdf.format(date).split("-");
        int c = Integer.valueOf(result[0].substring(0,1));
        int y = Integer.valueOf(result[0].substring(2,3));
        int m = Integer.valueOf(result[1]);
        int d = 0;
        if (m <= 3 || m > 14) {
            y -=1;
            m +=12;
        }
        d = Integer.valueOf(result[2]);
        String week = null;
        int weekCode = (y + y/4+c/4-2*c+26*(m+1)/10+d-1);
        if (weekCode < 0) {
            weekCode *=-1;
        } else {
            weekCode %=7;
        }
        // Codes 1 to 7 map to 星期一 through 星期日, and any other code falls to the default 星期一.
        switch (weekCode) {
            case 1:
                week = "星期一";
                break;
            case 2:
                week = "星期二";
                break;
            case 3:
                week = "星期三";
                break;
            case 4:
                week = "星期四";
                break;
            case 5:
                week = "星期五";
                break;
            case 6:
                week = "星期六";
                break;
            case 7:
                week = "星期日";
                break;
            default:
                week = "星期一";
        }
        return week;
    }


    public static String getWeekOfDate(long time) {
        Date date = new Date(time);
        String[] weekOfDays = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Calendar.DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting 1 indexes
        // the array that starts with 星期日; a Sunday gives index 0.
        int w = calendar.get(Calendar.DAY_OF_WEEK) - 1;
        if (w < 0)
            w = 0;
        return weekOfDays[w];
    }

}
