/*
 * Turns epoch-millisecond timestamps into display strings for chat and session lists, parses date
 * strings back into timestamps, and computes local-time boundaries such as today, yesterday, this
 * week and this month. The relative labels come from comparing a timestamp with boundaries that
 * getTimesMorning, getTimesNight and getTimesWeekMorning recompute from the device clock on every
 * call. The TextView helpers apply these rules to DBSession and DBMessage rows, choosing between a
 * clock time and a date and deciding whether a message time header is shown. Range helpers pack a
 * boundary pair into a map under "startTime" and "andTime". All results follow the default time
 * zone and the current time, and the click guard keeps one static timestamp shared by every
 * caller.
 */
package com.dalrinor.im.tools;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.dalrinor.im.db.bean.DBMessage;
import com.dalrinor.im.db.bean.DBSession;
import com.telnozo.utils.log;

import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * All public methods are static and each builds its own SimpleDateFormat per call, so no formatter
 * object is shared between calls; the only mutable static state is mLastClickTime.
 */
@SuppressLint("SimpleDateFormat")
public class TimeUtil {
    /**
     * 格式到分钟
     *
     * @param dateStr1
     * @return
     */
    public static Date stringToDate(String dateStr1) {
        // The ParsePosition overload returns null instead of throwing when the text does not
        // match, and it stops after the pattern, so trailing text such as seconds is ignored.
        ParsePosition pos = new ParsePosition(0);
        SimpleDateFormat simpledateformat1 = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Date strtodate1 = simpledateformat1.parse(dateStr1, pos);
        return strtodate1;
    }

    /**
     * 时间戳转为日期
     *
     * @param time
     * @return
     */
    public static Date longToDate(long time) {
        Date date1 = new Date(time);
        return date1;
    }

    /**
     * 返回时间
     *
     * @param time
     * @return
     */
    public static String getTime(long time) {
        // Builds "yy-MM-dd " with its trailing space, then the 12-hour hour from getHour, then the
        // minute; a time of 09:30 ends in "上午 9:30".
        String string = "";
        SimpleDateFormat sDateFormat1 = new SimpleDateFormat("yy-MM-dd ");
        String date1 = sDateFormat1.format(new Date(time));
        SimpleDateFormat sDateFormat2 = new SimpleDateFormat("mm");
        String minute = sDateFormat2.format(new Date(time));
        string = date1 + getHour(time) + ":" + minute;
        return string;
    }

    public static String getSearchTime(long time) {
        // Only the two-digit-year date is kept, still followed by a space.
        String string = "";
        SimpleDateFormat sDateFormat1 = new SimpleDateFormat("yy-MM-dd ");
        String date1 = sDateFormat1.format(new Date(time));
        string = date1;
        return string;
    }

    /**
     * 返回时间
     *
     * @param time
     * @return
     */
    public static String getHourAndMin(long time) {
        // Joins the 12-hour label from getHour with the zero-padded minute, so 15:05 gives "下午
        // 3:05".
        String string = "";
        SimpleDateFormat sDateFormat = new SimpleDateFormat("mm");
        String minute = sDateFormat.format(new Date(time));
        String hour = getHour(time);
        string = hour + ":" + minute;
        return string;
    }

    /**
     * 返回时间
     *
     * @param time
     * @return
     */
    public static String getHour(long time) {
        String string = "";
        SimpleDateFormat sDateFormat1 = new SimpleDateFormat("HH");
        // The hour is converted to a 12-hour value with a 上午/下午 prefix and no leading zero. Hour
        // 15 gives "下午 3", hour 12 gives "下午 12", and hours 0 through 11 keep their value under 上午.
        int minute1 = Integer.parseInt(sDateFormat1.format(new Date(time)));
        if (minute1 >= 12) {
            string = "下午 " + (minute1 > 12 ? minute1 - 12 : minute1);
        } else {
            string = "上午 " + minute1;
        }
        return string;
    }

    /**
     * 返回小时 24小时
     * @param time
     * @return xx
     */
    public static String getHour24(long time) {
        // Hours below 10 get a leading zero, so hour 7 gives "07" and hour 18 gives "18".
        String string = "";
        SimpleDateFormat sDateFormat1 = new SimpleDateFormat("HH");
        int minute1 = Integer.parseInt(sDateFormat1.format(new Date(time)));
        if (minute1 < 10) {
            string = "0" + minute1;
        } else {
            string = "" + minute1;
        }
        return string;
    }

    /**
     * 返回时间 24小时
     *
     * @param time
     * @return xx:xx
     */
    public static String getHourAndMin24(long time) {
        // Zero-padded 24-hour clock time, so 07:05 stays "07:05" and 19:40 gives "19:40".
        String string = "";
        SimpleDateFormat sDateFormat = new SimpleDateFormat("mm");
        String minute = sDateFormat.format(new Date(time));
        String hour = getHour24(time);
        string = hour + ":" + minute;
        return string;
    }

    public static String getMonthAndDay(long time) {
        // Month and day are each two digits from the "MM" and "dd" patterns, joined with 月 and 日.
        SimpleDateFormat sDateFormat = new SimpleDateFormat("MM");
        SimpleDateFormat sDateFormat2 = new SimpleDateFormat("dd");
        String m = sDateFormat.format(new Date(time));
        String d = sDateFormat2.format(new Date(time));
        return m + "月" + d + "日";
    }

    public static String getYearAndMonth(long time) {
        // Four-digit year and two-digit month joined with a dot.
        SimpleDateFormat sDateFormat1 = new SimpleDateFormat("yyyy");
        SimpleDateFormat sDateFormat2 = new SimpleDateFormat("MM");
        String y = sDateFormat1.format(new Date(time));
        String m = sDateFormat2.format(new Date(time));
        return y + "." + m;
    }

    public static String getMonthAndDayStick(long time) {
        // Two-digit month and day joined with a dot.
        SimpleDateFormat sDateFormat = new SimpleDateFormat("MM");
        SimpleDateFormat sDateFormat2 = new SimpleDateFormat("dd");
        String m = sDateFormat.format(new Date(time));
        String d = sDateFormat2.format(new Date(time));
        return m + "." + d;
    }

    public static String getYearMonthAndDay(long time) {
        // Returns year, month and day joined with dots, and writes a warning-level log entry on
        // every call, including each time getSessionTime falls back to it for other years.
        SimpleDateFormat sDateFormat1 = new SimpleDateFormat("yyyy");
        SimpleDateFormat sDateFormat2 = new SimpleDateFormat("MM");
        SimpleDateFormat sDateFormat3 = new SimpleDateFormat("dd");
        String y = sDateFormat1.format(new Date(time));
        String m = sDateFormat2.format(new Date(time));
        String d = sDateFormat3.format(new Date(time));
        log.w("年:  -   -" + m + "月:  -   -" + m + "日: ---" + d);
        return y + "." + m + "." + d;
    }


    public static String getYearMonthAndDay1(long time) {
        // Same fields as getYearMonthAndDay, but joined with dashes.
        SimpleDateFormat sDateFormat1 = new SimpleDateFormat("yyyy");
        SimpleDateFormat sDateFormat2 = new SimpleDateFormat("MM");
        SimpleDateFormat sDateFormat3 = new SimpleDateFormat("dd");
        String y = sDateFormat1.format(new Date(time));
        String m = sDateFormat2.format(new Date(time));
        String d = sDateFormat3.format(new Date(time));
        log.w("年:  -   -" + m + "月:  -   -" + m + "日: ---" + d);
        return y + "-" + m + "-" + d;
    }

    public static String getCompleteTime(long time) {
        // Date with dots, three spaces, then the 24-hour "HH:mm" time.
        SimpleDateFormat sDateFormat1 = new SimpleDateFormat("yyyy");
        SimpleDateFormat sDateFormat2 = new SimpleDateFormat("MM");
        SimpleDateFormat sDateFormat3 = new SimpleDateFormat("dd");

        SimpleDateFormat sDateFormat4 = new SimpleDateFormat("HH");
        SimpleDateFormat sDateFormat5 = new SimpleDateFormat("mm");

        String y = sDateFormat1.format(new Date(time));
        String m = sDateFormat2.format(new Date(time));
        String d = sDateFormat3.format(new Date(time));

        String h = sDateFormat4.format(new Date(time));
        String min = sDateFormat5.format(new Date(time));
        return y + "." + m + "." + d + "   " + h + ":" + min;
    }

    public static String getMonthAndDayMinuteTime(long time) {
        // Month and day with a dot, one space, then the 24-hour time.
        SimpleDateFormat sDateFormat1 = new SimpleDateFormat("yyyy");
        SimpleDateFormat sDateFormat2 = new SimpleDateFormat("MM");
        SimpleDateFormat sDateFormat3 = new SimpleDateFormat("dd");

        SimpleDateFormat sDateFormat4 = new SimpleDateFormat("HH");
        SimpleDateFormat sDateFormat5 = new SimpleDateFormat("mm");

        String y = sDateFormat1.format(new Date(time));
        String m = sDateFormat2.format(new Date(time));
        String d = sDateFormat3.format(new Date(time));

        String h = sDateFormat4.format(new Date(time));
        String min = sDateFormat5.format(new Date(time));
        return  m + "." + d + " "+ h + ":" + min;
    }

    public static String getYearAndMonthAndDayMinuteTime(long time) {
        // Full date with dots, one space, then the 24-hour time.
        SimpleDateFormat sDateFormat1 = new SimpleDateFormat("yyyy");
        SimpleDateFormat sDateFormat2 = new SimpleDateFormat("MM");
        SimpleDateFormat sDateFormat3 = new SimpleDateFormat("dd");

        SimpleDateFormat sDateFormat4 = new SimpleDateFormat("HH");
        SimpleDateFormat sDateFormat5 = new SimpleDateFormat("mm");

        String y = sDateFormat1.format(new Date(time));
        String m = sDateFormat2.format(new Date(time));
        String d = sDateFormat3.format(new Date(time));

        String h = sDateFormat4.format(new Date(time));
        String min = sDateFormat5.format(new Date(time));
        return  y + "." + m + "." + d +" "+ h + ":" + min;
    }

    public static String getItemTime(long time) {
        // The year check runs first, so any time outside the current calendar year shows its full
        // date even if it falls in this week; the later checks then narrow from today to yesterday
        // to this week.
        SimpleDateFormat sDateFormat1 = new SimpleDateFormat("yyyy");
        SimpleDateFormat sDateFormat2 = new SimpleDateFormat("MM");
        SimpleDateFormat sDateFormat3 = new SimpleDateFormat("dd");
        SimpleDateFormat sDateFormat4 = new SimpleDateFormat("mm");

        String y = sDateFormat1.format(new Date(time));
        String m = sDateFormat2.format(new Date(time));
        String d = sDateFormat3.format(new Date(time));
        String min = sDateFormat4.format(new Date(time));
        String h = getHour24(time);

        //判断是哪一年的
        if (!isThisYear(time)) {
            // A tab follows three spaces here and in the other multi-part results of this method.
            return y + "-" + m + "-" + d + "   \t" + h + ":" + min;
        }
        //判断是不是今天的
        if (getTimesMorning() < time && time < getTimesNight()) {
            // Today is the open interval between local midnight and the next midnight, shown as
            // plain "HH:mm".
            return getHourAndMin24(time);
        }
        //判断是不是昨天的
        if (getTimesMorning() - 24 * 60 * 60 * 1000 < time && time < getTimesMorning()) {
            // Yesterday spans the 86,400,000 ms before today's midnight.
            return "昨天" + "   \t" + getHourAndMin24(time);
        }
        // This check runs only after today and yesterday have failed, so it catches the rest of
        // the week since Monday and also any time this year that lies after tonight's midnight.
        if (getTimesWeekMorning() < time) {
            return getWeekOfDate(time) + "   \t" + getHourAndMin24(time);
        }


        // Older times in the current year show month and day with dashes and no year.
        return m + "-" + d + "   \t" + h + ":" + min;
    }

    public static String getSessionTime(long time) {
        String result;
        // A timestamp of 0 gives an empty label.
        if (time == 0) {
            result = "";
        } else {
            SimpleDateFormat sDateFormat2 = new SimpleDateFormat("MM");
            SimpleDateFormat sDateFormat3 = new SimpleDateFormat("dd");
            SimpleDateFormat sDateFormat4 = new SimpleDateFormat("mm");

            String m = sDateFormat2.format(new Date(time));
            String d = sDateFormat3.format(new Date(time));
            String min = sDateFormat4.format(new Date(time));
            String h = getHour24(time);

            //判断是哪一年的
            if (isThisYear(time)) {
                //判断是不是今天的
                if (getTimesMorning() < time && time < getTimesNight()) {
                    // Times of day are shown only for today; yesterday below shows the word alone,
                    // unlike getItemTime.
                    result = getHourAndMin24(time);
                } else {
                    //判断是不是昨天的
                    if (getTimesMorning() - 24 * 60 * 60 * 1000 < time && time < getTimesMorning()) {
                        result = "昨天";
                    } else {
                        if (getTimesWeekMorning() < time) {
                            // Anything since this week's Monday that is not today or yesterday
                            // shows only the weekday name.
                            result = getWeekOfDate(time);
                        } else {
                            // Earlier dates in the current year show "MM月dd日".
                            result = m + "月" + d + "日";
                        }
                    }
                }
            } else {
                // Other years use the dotted full date from getYearMonthAndDay.
                result = getYearMonthAndDay(time);
            }
        }
        return result;
    }

    /**
     * 获取年
     * @param date
     * @return
     */
    public static int getYear(long date){
        // The year is read in the default time zone, so a timestamp near New Year can fall in
        // different years on devices in different zones.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(date);
        return calendar.get(Calendar.YEAR);
    }

    /**
     * 判断是否是这一年
     * @param date
     * @return
     */
    private static boolean isThisYear(long date){
        // Compares the calendar year of the timestamp with the calendar year of the current clock.
        return getYear(date) == getYear(System.currentTimeMillis());
    }

    public static String getHumanTime(long times) {
        String result = "";
        Date stamp = new Date(System.currentTimeMillis());
        Date diff = new Date(times);

        long stampTime = stamp.getTime();
        long diffTime = diff.getTime();
        // A time in the future gives a negative interval, which falls into the under-one-minute
        // branch and reads "刚刚".
        long timeInterval = stampTime - diffTime;

        // 比一天还少
        if (timeInterval < 86400000) {
            // 比一小时还少
            if (timeInterval < 3600000) {
                // 比一分钟还少
                if (timeInterval < 60 * 1000) {
                    result = "刚刚";
                } else {
                    // Minutes are floored: an interval of 150,000 ms gives 2 and "2分钟前".
                    result = "" + (timeInterval / (60 * 1000)) + "分钟前";
                }
            } else {
                // Hours are floored: 5,400,000 ms is 90 minutes and gives "1小时前".
                result = "" + (timeInterval / (60 * 60 * 1000)) + "小时前";
            }
        } else if (timeInterval < 259200000) {
            // Between one and three days the day count is 1 or 2, so 1 gives 昨天 and 2 gives 前天;
            // here the prefix is joined to the time with no space.
            int tmp = (int) (timeInterval / 86400000);
            result = (tmp == 1 ? "昨天" : "前天") + new SimpleDateFormat("aa hh:mm", Locale.getDefault()).format(diff);
        } else {
            // From three days on, the label is chosen by calendar fields rather than elapsed time:
            // the year difference first, then the month, then the day of month.
            Calendar calStamp = Calendar.getInstance();
            Calendar calDiff = Calendar.getInstance();
            calStamp.setTime(stamp);
            calDiff.setTime(diff);
            int tempYear = calStamp.get(Calendar.YEAR) - calDiff.get(Calendar.YEAR);
            if (tempYear < 1) {
                int tempMon = calStamp.get(Calendar.MONTH) - calDiff.get(Calendar.MONTH);
                if (tempMon < 1) {
                    int tempDay = calStamp.get(Calendar.DATE) - calDiff.get(Calendar.DATE);
                    // Within the same month the day difference picks the wording; any difference
                    // above 2 falls to the month-and-day format.
                    switch (tempDay) {
                        case 0:
                            int tempHour = calStamp.get(Calendar.HOUR_OF_DAY) - calDiff.get(Calendar.HOUR_OF_DAY);
                            if (tempHour < 1) {
                                int tempMinutes = calStamp.get(Calendar.MINUTE) - calDiff.get(Calendar.MINUTE);
                                if (tempMinutes < 1) {
                                    result = "刚刚";
                                } else {
                                    result = "" + tempMinutes + "分钟前";
                                }
                            } else {
                                result = "" + tempHour + "小时前";
                            }
                            break;
                        case 1:
                            result = "昨天 " + new SimpleDateFormat("aa hh:mm", Locale.getDefault()).format(diff);
                            break;
                        case 2:
                            result = "前天 " + new SimpleDateFormat("aa hh:mm", Locale.getDefault()).format(diff);
                            break;
                        default:
                            result = new SimpleDateFormat("MM月dd日 aa hh:mm", Locale.getDefault()).format(diff);
                    }
                } else {
                    // Same year but an earlier month shows month and day without a year.
                    result = new SimpleDateFormat("MM月dd日 aa hh:mm", Locale.getDefault()).format(diff);
                }
            } else if (tempYear == 1) {
                // Exactly one calendar year back adds 去年 and two adds 前年; larger gaps include the
                // four-digit year.
                result = "去年" + new SimpleDateFormat("MM月dd日 aa hh:mm", Locale.getDefault()).format(diff);
            } else if (tempYear == 2) {
                result = "前年" + new SimpleDateFormat("MM月dd日 aa hh:mm", Locale.getDefault()).format(diff);
            } else {
                result = new SimpleDateFormat("yyyy年MM月dd日 aa hh:mm", Locale.getDefault()).format(diff);
            }
        }
        return result;
    }

    // 聊天人界面时间显示规则
    @SuppressLint("SimpleDateFormat")
    public static String getChatTime(long timesamp) {
        // Each date is cut to its local midnight by formatting it to "yyyy-MM-dd" and parsing it
        // back, so the difference counts calendar days and not 24-hour spans.
        String result = "";
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date today = new Date(System.currentTimeMillis());
        Date otherDay = new Date(timesamp);
        // Whole calendar days between the two local dates are counted. A difference of 0, 1 or 2 picks 今天/昨天/前天,
        // and any other value, including a negative one, uses the full getTime format.
        long todayStart = sdf.parse(sdf.format(today), new ParsePosition(0)).getTime();
        long otherStart = sdf.parse(sdf.format(otherDay), new ParsePosition(0)).getTime();
        // Rounding the ms difference to the nearest whole day keeps the count right when a day is
        // not exactly 86,400,000 ms long, such as across a daylight-saving change.
        int temp = (int) Math.round((todayStart - otherStart) / 86400000.0);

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
        // Reads the current local time; no field is zero-padded, so hour 9 and minute 5 produce
        // "9:5".
        Calendar c = Calendar.getInstance();

        String year = String.valueOf(c.get(Calendar.YEAR));
        // Calendar.MONTH 从0开始
        String month = String.valueOf(c.get(Calendar.MONTH) + 1);
        String day = String.valueOf(c.get(Calendar.DAY_OF_MONTH));
        String hour = String.valueOf(c.get(Calendar.HOUR_OF_DAY));
        String mins = String.valueOf(c.get(Calendar.MINUTE));
        String s = year + "-" + month + "-" + day + " " + hour + ":" + mins;
        String times = "" + s;
        return times;
    }

    /**
     * Time of the last click accepted by isFastClick; it starts at 0, so the first call is never
     * treated as fast.
     */
    private static long mLastClickTime;

    // 防止快速点击响应同一个事件，两次相隔时间最少1000毫秒
    public static boolean isFastClick() {
        long time = System.currentTimeMillis();
        long timeD = time - mLastClickTime;
        // A click 1 to 999 ms after the last accepted one is rejected without updating
        // mLastClickTime, so the 1000 ms window runs from the accepted click, not from repeated
        // taps.
        if (0 < timeD && timeD < 1000) {
            return true;
        }
        // A gap of 0 or less, from the same millisecond or a clock set back, counts as a normal
        // click and resets the reference time.
        mLastClickTime = time;
        return false;
    }

    /**
     * 返回两个时间相差的分钟数
     */
    public static Long isFiveMinute(Long preTime, Long currentTime) {

        // Each time is floored to whole minutes before subtracting, so the result counts minute
        // boundaries crossed: 59,999 ms and 60,000 ms give 1. A null argument throws
        // NullPointerException on unboxing.
        Long pre = preTime / 1000 / 60;
        Long current = currentTime / 1000 / 60;

        return current - pre;
    }

    /**
     * 时间差（分钟）
     *
     * @param bTime
     * @param eTime
     * @param format
     * @return
     */
    public static long dateDiff(String bTime, String eTime,
                                String format) {
        long mm = 0;
        // A null or empty begin time, end time or pattern returns 0 without parsing.
        if (!TextUtils.isEmpty(bTime) && !TextUtils.isEmpty(eTime) && !TextUtils.isEmpty(format)) {
            SimpleDateFormat sd = new SimpleDateFormat(format);
            long diff = 0;
            long nd = 1000 * 24 * 60 * 60;// 一天的毫秒数
            long nh = 1000 * 60 * 60;// 一小时的毫秒数
            long nm = 1000 * 60;// 一分钟的毫秒数

            try {
                // If either string fails to parse, diff keeps its initial 0 and the method returns
                // 0.
                diff = sd.parse(eTime).getTime() - sd.parse(bTime).getTime();
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // Splits the difference into days, hours and minutes and converts each back to
            // minutes; 90,061,000 ms is 1 day, 1 hour, 1 minute and 1 second and gives 1440 + 60 +
            // 1 = 1501.
            mm = diff / nd * 24 * 60 + diff % nd / nh * 60
                    + diff % nd % nh / nm;
        }
        return mm;
    }

    /**
     * 获取格式化后的时间
     */
    public static String getMyTime(String time) {
        // Expects at least 19 characters laid out as "yyyy-MM-dd HH:mm:ss"; a shorter string
        // throws StringIndexOutOfBoundsException and a non-numeric hour throws
        // NumberFormatException.
        final String year = time.substring(0, 4) + "年", mouth = time.substring(5, 7) + "月", day = time.substring(8, 10) + "日";
        String hour = String.valueOf(Integer.valueOf(time.substring(11, 13)));
        // Characters 13 to 18 keep the ":mm:ss" part with its leading colon.
        String other = time.substring(13, 19);
        int hourint = Integer.parseInt(hour);
        // Only hours above 12 move to 下午, so 13 gives "下午 1" while 12 stays "上午 12".
        if (hourint > 12) {
            hour = "下午 " + (hourint - 12);
        } else {
            hour = "上午 " + hourint;
        }
        String result = year + mouth + day + hour + other;
        return result;
    }

    /**
     * 获取时间戳
     *
     * @param time
     * @return
     */
    public static long getTime(String time) {
        long timestamp;
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
            // Every 'T' is replaced with a space so ISO-style strings match the pattern. Any
            // failure, including a null or unparseable string, throws IllegalArgumentException.
            timestamp = sdf.parse(time.replace("T", " ")).getTime();
        } catch (Exception e) {
            throw new IllegalArgumentException("Unparseable time: " + time, e);
        }
        return timestamp;
    }

    /**
     * 会话列表item时间显示规则
     *
     * @param _session
     * @param _textview
     */
    public static void showSessionTime(DBSession _session, TextView _textview) {
        // The label follows the getSessionTime rules for the session's stored time.
        _textview.setText(getSessionTime(_session.getTime()));
    }

    /**
     * 聊天列表item时间显示规则
     *
     * @param _msg
     * @param _textview
     */
    public static void showMessageItemTime(DBMessage _msg, TextView _textview) {
        Long nowTime = System.currentTimeMillis();
        // This is a rolling 24-hour window from now, not a calendar-day test: a message from late
        // yesterday still shows its clock time until 24 hours have passed.
        if (nowTime - _msg.getTimestamp() > 24 * 60 * 60 * 1000) {
            _textview.setText(getMonthAndDay(_msg.getTimestamp()));
        } else {
            _textview.setText(getHourAndMin24(_msg.getTimestamp()));
        }
    }

    /**
     * @param list
     * @param _tv
     * @param position
     */
    public static void isShowMessageTime(List<DBMessage> list, TextView _tv, int position) {
        // A null or empty list leaves the view untouched; a position outside the list throws from
        // list.get.
        if (list == null || list.isEmpty()) return;

        Long newItemTime = list.get(position).getTimestamp();   //当前时间
        Long pastItemTime = 0l; //上一条时间
        Long firstItemTime;     //第一条时间
        // The first row has no predecessor, so it keeps 0 as the previous time.
        if (position < 1 || list.get(position) == null) {
            pastItemTime = 0l;
        } else {
            pastItemTime = list.get(position - 1).getTimestamp();
        }

        firstItemTime = list.get(0).getTimestamp();
        Long nowTime = System.currentTimeMillis();
        // The first row always shows its header, formatted by getItemTime.
        if (position == 0) {
            _tv.setVisibility(View.VISIBLE);
            _tv.setText(getItemTime(firstItemTime));
        } else if (position >= 1) {
            // Every later row shows a header only when enough time has passed since the row before
            // it.
            compareTime(pastItemTime, newItemTime, nowTime, _tv);
        }
    }


    private static void compareTime(long starttime, long endtime, long nowtime, TextView _textview) {
        // The gap must be strictly more than 60,000 ms: exactly one minute hides the header,
        // 61,000 ms shows it. The view is set in both branches so its earlier state never carries
        // over.
        if (endtime - starttime > 1000 * 60 * 1) {
            _textview.setVisibility(View.VISIBLE);
            _textview.setText(getItemTime(endtime));
        } else {
            _textview.setVisibility(View.GONE);
        }
    }

    /**
     * 获取今天凌晨的时间戳
     *
     * @return
     */
    public static long getTimesMorning() {
        // Clears hour, minute, second and millisecond to give today's local midnight.
        Calendar cal = Calendar.getInstance();
        cal.setTime(new Date(System.currentTimeMillis()));
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.MILLISECOND, 0);
        return cal.getTimeInMillis();
    }

    /**
     * 今天的24:00
     *
     * @return
     */
    public static long getTimesNight() {
        Calendar cal = Calendar.getInstance();
        // With the Calendar lenient by default, hour 24 rolls over to 00:00 of the next day, so
        // the result is tomorrow's midnight.
        cal.set(Calendar.HOUR_OF_DAY, 24);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.MILLISECOND, 0);
        return cal.getTimeInMillis();
    }

    /**
     * 获取本周周一0点的时间戳
     *
     * @return
     */
    public static long getTimesWeekMorning() {
        Calendar cal = Calendar.getInstance();
        // With Monday as the first day of the week, setting DAY_OF_WEEK to Monday moves to the
        // Monday on or before today, so a Sunday maps to the Monday six days earlier.
        cal.setFirstDayOfWeek(Calendar.MONDAY);
        cal.set(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH), 0, 0, 0);
        cal.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);// 0 0 0 周一
        return cal.getTimeInMillis();
    }

    /**
     * 获取上周周一时间戳
     *
     * @return
     */
    public static long getTimesLastWeekMorning() {
        Calendar cal = Calendar.getInstance();
        cal.setFirstDayOfWeek(Calendar.MONDAY);
        cal.set(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH), 0, 0, 0);
        cal.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);// 0 0 0 周一
        // Subtracts 7 × 24 h = 604,800,000 ms from this week's Monday.
        return cal.getTimeInMillis() - (7 * 24 * 60 * 60 * 1000);
    }

    /**
     * 获取下周周一0点的时间戳，即本周结束时间
     *
     * @return
     */
    public static long getTimesWeekNight() {
        Calendar cal = Calendar.getInstance();
        cal.setFirstDayOfWeek(Calendar.MONDAY);
        cal.set(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH), 0, 0, 0);
        cal.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);// 0 0 0 周一
        // Adds the same 604,800,000 ms to this week's Monday, giving next Monday.
        return cal.getTime().getTime() + 7 * 24 * 60 * 60 * 1000;
    }

    /**
     * 获取上个月月初的时间戳
     *
     * @return
     */
    public static long getTimesMonthLastMorning() {
        Calendar calendar = Calendar.getInstance();
        // Going back one month can clamp the day, for example day 31 into a 30-day month, but the
        // day is then set to 1, so the result is still the first day of the previous month.
        calendar.add(Calendar.MONTH, -1);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    /**
     * 获取本月第一天的0时0分0秒的毫秒数
     *
     * @return
     */
    public static long getTimesMonthMorning() {
        Calendar cal = Calendar.getInstance();
        cal.set(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH), 0, 0, 0);
        cal.set(Calendar.MILLISECOND, 0);
        // The actual minimum of DAY_OF_MONTH is 1 for the Gregorian calendar, so this moves to
        // midnight of the month's first day.
        cal.set(Calendar.DAY_OF_MONTH, cal.getActualMinimum(Calendar.DAY_OF_MONTH));
        return cal.getTimeInMillis();
    }

    /**
     * 获取本月最后一天的24时的毫秒数
     *
     * @return
     */
    public static long getTimesMonthNight() {
        Calendar cal = Calendar.getInstance();
        cal.set(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH), 0, 0, 0);
        cal.set(Calendar.MILLISECOND, 0);
        // Moves to the month's last day before rolling forward.
        cal.set(Calendar.DAY_OF_MONTH, cal.getActualMaximum(Calendar.DAY_OF_MONTH));
        // Hour 24 on the last day rolls over to 00:00 of the next month's first day.
        cal.set(Calendar.HOUR_OF_DAY, 24);
        return cal.getTimeInMillis();
    }

    /**
     * 获取本周时间
     */
    public static HashMap<String, Long> getThisWeek() {
        // The end of this week is next Monday's midnight, so the pair spans seven days.
        HashMap<String, Long> map = new HashMap<String, Long>();
        // 设置本周的时间范围
        map.put("startTime", TimeUtil.getTimesWeekMorning());
        map.put("andTime", TimeUtil.getTimesWeekNight());
        return map;
    }

    /**
     * 获取上周时间
     */
    public static HashMap<String, Long> getLastWeek() {
        HashMap<String, Long> map = new HashMap<String, Long>();
        // 设置上周的时间范围
        map.put("startTime", TimeUtil.getTimesLastWeekMorning());
        // Last week ends where this week begins.
        map.put("andTime", TimeUtil.getTimesWeekMorning());
        return map;
    }

    /**
     * 获取本月时间
     */
    public static HashMap<String, Long> getThisMonth() {
        HashMap<String, Long> map = new HashMap<String, Long>();
        // 设置本月的时间范围
        map.put("startTime", TimeUtil.getTimesMonthMorning());
        // This month runs from its first midnight to the first midnight of the next month.
        map.put("andTime", TimeUtil.getTimesMonthNight());
        return map;
    }

    /**
     * 获取上个月的时间
     * @return
     */
    public static HashMap<String, Long> getLastMonth() {
        HashMap<String, Long> map = new HashMap<String, Long>();
        // 设置上月的时间范围
        map.put("startTime", TimeUtil.getTimesMonthLastMorning());
        // Last month ends where this month begins.
        map.put("andTime", TimeUtil.getTimesMonthMorning());
        return map;
    }

    /**
     * 获取今天时间
     *
     * @return
     */
    public static HashMap<String, Long> getToday() {
        // Today runs from local midnight to the next midnight.
        HashMap<String, Long> map = new HashMap<String, Long>();
        // 设置今天的时间范围
        map.put("startTime", TimeUtil.getTimesMorning());
        map.put("andTime", TimeUtil.getTimesNight());
        return map;
    }

    /**
     * 获取昨天时间
     *
     * @return
     */
    public static HashMap<String, Long> getYesterday() {
        HashMap<String, Long> map = new HashMap<String, Long>();
        // 设置昨天的时间范围
        map.put("startTime", TimeUtil.getTimesMorning() - 24 * 60 * 60 * 1000);
        // Yesterday starts 86,400,000 ms before today's midnight and ends at it.
        map.put("andTime", TimeUtil.getTimesMorning());
        return map;
    }

    /**
     * 创建时间map
     *
     * @param position
     * @return
     */
    public static HashMap<String, Long> getCreateTimeMap(int position) {
        HashMap<String, Long> map = new HashMap<String, Long>();
        // Positions 0 to 3 select today, yesterday, this week and this month; any other position
        // returns an empty map.
        switch (position) {
            case 0:
                // 今天
                map.putAll(TimeUtil.getToday());
                break;
            case 1:
                // 昨天
                map.putAll(TimeUtil.getYesterday());
                break;
            case 2:
                // 本周
                map.putAll(TimeUtil.getThisWeek());
                break;
            case 3:
                // 本月
                map.putAll(TimeUtil.getThisMonth());
                break;
            default:
                break;
        }
        return map;
    }

    /**
     * 活动时间
     *
     * @param position
     * @return
     */
    public static HashMap<String, Long> getActivityTimeMap(int position) {
        // Uses the same position-to-range mapping as getCreateTimeMap.
        HashMap<String, Long> map = new HashMap<String, Long>();
        switch (position) {
            case 0:
                // 今天
                map.putAll(TimeUtil.getToday());
                break;
            case 1:
                // 昨天
                map.putAll(TimeUtil.getYesterday());
                break;
            case 2:
                // 本周
                map.putAll(TimeUtil.getThisWeek());
                break;
            case 3:
                // 本月
                map.putAll(TimeUtil.getThisMonth());
                break;
            default:
                break;
        }
        return map;
    }

    public static HashMap<String, Long> getUnActivityMap(int position) {
        // Values are durations in milliseconds, not timestamps; case 1, for example, stores 4 days
        // = 345,600,000 ms and 7 days = 604,800,000 ms.
        HashMap<String, Long> map = new HashMap<String, Long>();
        switch (position) {
            case 0:// 1-3天未活动
                map.put("MORE_THEN", 24 * 60 * 60 * 1000l);// 1天前
                map.put("LESS_THEN", 3 * 24 * 60 * 60 * 1000l);// 3天前
                break;
            case 1:// 4-7天未活动
                map.put("MORE_THEN", 4 * 24 * 60 * 60 * 1000l);// 4天前
                map.put("LESS_THEN", 7 * 24 * 60 * 60 * 1000l);// 7天前
                break;
            case 2:// 8-15天未活动
                map.put("MORE_THEN", 8 * 24 * 60 * 60 * 1000l);// 8天前
                map.put("LESS_THEN", 15 * 24 * 60 * 60 * 1000l);// 15天前
                break;
            case 3:// 16天以上
                map.put("MORE_THEN", 16 * 24 * 60 * 60 * 1000l);// 16天前
                map.put("LESS_THEN", -1702967296L);
                break;
            // Any position other than 0 to 3 returns an empty map.
            default:
                break;
        }
        return map;
    }

    /**
     * 解析时间
     *
     * @param createTime
     * @return
     */
    private String parseDate(String createTime) {
        String result = null;
        SimpleDateFormat sdf;
        try {
            sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            long create = sdf.parse(createTime).getTime();// 创建时间
            Calendar now = Calendar.getInstance();
            long ms = (now.get(Calendar.HOUR_OF_DAY) * 3600 + now.get(Calendar.MINUTE) * 60 + now.get(Calendar.SECOND))
                    * 1000;
            long ms_now = now.getTimeInMillis();
            if (ms_now - create < ms) {
                result = "今天";
            } else if (ms_now - create < (ms + 86400000)) {
                result = "昨天";
            } else if (ms_now - create < (ms + 172800000)) {
                result = "前天";
            } else {
                result = "更早";
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 根据日期判断是星期几
     *
     * @param date
     * @return
     */
    private static String getWeek(long date) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        // yyyy-MM-dd
        String data = sdf.format(date);
        String[] week = data.split("-");

        // 获取输入日期数组
        int c = Integer.valueOf(week[0].substring(0, 1));
        int y = Integer.valueOf((week[0].substring(2, 3)));
        int m = Integer.valueOf(week[1]);
        if (m <= 3 || m > 14) {
            m = m + 12;
            y = y - 1;
        }
        int d = Integer.valueOf(week[2]);
        int w;
        w = c / 4 - 2 * c + y + y / 4 + 13 * (m + 1) / 5 + (d - 1);
        if (w < 0) {
            w = w * (-1);
        } else {
            w = w % 7;
        }
        String weekDate = "星期一";

        switch (w) {
            case 1:
                weekDate = "星期一";
                break;
            case 2:
                weekDate = "星期二";
                break;
            case 3:
                weekDate = "星期三";
                break;
            case 4:
                weekDate = "星期四";
                break;
            case 5:
                weekDate = "星期五";
                break;
            case 6:
                weekDate = "星期六";
                break;
            case 7:
                weekDate = "星期日";
                break;
        }
        return weekDate;
    }

    //时间戳为参数
    public static String getWeekOfDate(long times) {
        Date date = new Date(times);
        String[] weekOfDays = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting 1 indexes the array
        // directly: a Wednesday gives 4 and "星期三".
        int w = calendar.get(Calendar.DAY_OF_WEEK) - 1;
        if (w < 0) {
            w = 0;
        }
        return weekOfDays[w];
    }

}
