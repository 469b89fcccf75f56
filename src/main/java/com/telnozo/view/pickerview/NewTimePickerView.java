package com.telnozo.view.pickerview;

import android.content.Context;
import android.content.DialogInterface;

import java.util.Calendar;
import java.util.Date;

/**
 * Opens a time picker in one call, within an optional range of times. The clear button, when
 * shown, tells the OnClearListener instead of the time listener.
 */
public class NewTimePickerView {

    public enum Type {
        ALL, YEAR_MONTH_DAY, YEAR_MONTH, YEAR_MONTH_WEEK, YEAR, HOURS_MINS
    }

    private final TimePickerView picker;
    private OnClearListener clearListener;

    private NewTimePickerView(Context context, long time, final long minTime, final long maxTime,
                              boolean showClear, Type type, final OnTimeSelectListener listener) {
        picker = new TimePickerView(context, TimePickerView.Type.valueOf(type.name()));
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(minTime);
        int minYear = calendar.get(Calendar.YEAR);
        calendar.setTimeInMillis(maxTime);
        picker.setRange(minYear, calendar.get(Calendar.YEAR));
        picker.setTime(new Date(Math.max(minTime, Math.min(maxTime, time))));
        picker.setCyclic(false);
        picker.setCenterButtonVisible(showClear);
        picker.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                if (date == null) {
                    if (clearListener != null) clearListener.onClear();
                } else if (listener != null) {
                    long value = Math.max(minTime, Math.min(maxTime, date.getTime()));
                    listener.onTimeSelect(new Date(value));
                }
            }
        });
    }

    /** The picker type for a date pattern such as "yyyy.MM.dd HH:mm", "yyyy.MM" or "HH:mm". */
    private static Type typeOf(String pattern) {
        if (pattern == null) return Type.ALL;
        boolean hasDay = pattern.contains("dd");
        boolean hasHour = pattern.contains("HH");
        if (hasDay && hasHour) return Type.ALL;
        if (hasDay) return Type.YEAR_MONTH_DAY;
        if (hasHour) return Type.HOURS_MINS;
        if (pattern.contains("MM")) return Type.YEAR_MONTH;
        return Type.YEAR;
    }

    private static long defaultMin() {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.YEAR, -100);
        return calendar.getTimeInMillis();
    }

    private static long defaultMax() {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.YEAR, 100);
        return calendar.getTimeInMillis();
    }

    public static NewTimePickerView show(Context context, long time, long minTime, long maxTime,
                                         boolean showClear, Type type, OnTimeSelectListener listener) {
        NewTimePickerView view = new NewTimePickerView(context, time, minTime, maxTime, showClear, type, listener);
        view.picker.show();
        return view;
    }

    public static NewTimePickerView show(Context context, long time, boolean showClear, Type type, OnTimeSelectListener listener) {
        return show(context, time, defaultMin(), defaultMax(), showClear, type, listener);
    }

    public static NewTimePickerView show(Context context, long time, long minTime, long maxTime,
                                         boolean showClear, String pattern, OnTimeSelectListener listener) {
        return show(context, time, minTime, maxTime, showClear, typeOf(pattern), listener);
    }

    public static NewTimePickerView show(Context context, long time, boolean showClear, String pattern, OnTimeSelectListener listener) {
        return show(context, time, showClear, typeOf(pattern), listener);
    }

    public static NewTimePickerView showPicker(Context context, long time, boolean showClear, String pattern, OnTimeSelectListener listener) {
        return show(context, time, showClear, pattern, listener);
    }

    public static NewTimePickerView showTimePicker(Context context, long time, boolean showClear, Type type, OnTimeSelectListener listener) {
        return show(context, time, showClear, type, listener);
    }

    public static NewTimePickerView showTimePicker(Context context, long time, boolean showClear, String pattern, OnTimeSelectListener listener) {
        return show(context, time, showClear, pattern, listener);
    }

    public static NewTimePickerView showTimePicker(Context context, long time, long minTime, long maxTime,
                                                   boolean showClear, String pattern, OnTimeSelectListener listener) {
        return show(context, time, minTime, maxTime, showClear, pattern, listener);
    }

    public static NewTimePickerView showTimePickerWithRange(Context context, long time, long minTime, long maxTime,
                                                            boolean showClear, String pattern, OnTimeSelectListener listener) {
        return show(context, time, minTime, maxTime, showClear, pattern, listener);
    }

    public void setOnClearListener(OnClearListener listener) {
        this.clearListener = listener;
    }

    /** Runs when the picker is closed with its cancel button. */
    public void setCancelCallback(Runnable callback) {
        picker.setCancelCallback(callback);
    }

    public void setOnDismissListener(final OnDismissListener listener) {
        picker.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                listener.onDismiss(dialog);
            }
        });
    }

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date);
    }

    public interface OnClearListener {
        void onClear();
    }

    public interface OnDismissListener {
        void onDismiss(Object value);
    }
}
