package app.time.format;

import java.util.Calendar;

public class DayLabelUtils {

    /** "今天", "昨天" or "明天" for a time on one of those days; "" for any other day. */
    public static String getRelativeDayLabel(Long time) {
        if (time == null) return "";
        Calendar day = Calendar.getInstance();
        day.setTimeInMillis(time);
        Calendar today = Calendar.getInstance();
        long diff = Math.round((startOfDay(day) - startOfDay(today)) / (24 * 60 * 60 * 1000.0));
        if (diff == 0) return "今天";
        if (diff == -1) return "昨天";
        if (diff == 1) return "明天";
        return "";
    }

    private static long startOfDay(Calendar calendar) {
        Calendar copy = (Calendar) calendar.clone();
        copy.set(Calendar.HOUR_OF_DAY, 0);
        copy.set(Calendar.MINUTE, 0);
        copy.set(Calendar.SECOND, 0);
        copy.set(Calendar.MILLISECOND, 0);
        return copy.getTimeInMillis();
    }
}
