package com.dalrinor.utils;

import android.content.Context;
import android.text.TextUtils;

import com.flyco.dialog.widget.MaterialDialog;
import com.google.gson.Gson;
import com.telnozo.view.pickerview.TimePickerView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Map;
import java.util.Locale;

/** Date formatting, the task date pickers and their dialogs. */
public class DateUtils2 {

    public static String formatDate(long time) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date(time));
    }

    public static String formatDateTime(long time) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(new Date(time));
    }

    /** Formats with the pattern; an empty pattern gives "yyyy-MM-dd HH:mm". */
    public static String formatTime(long time, String pattern) {
        if (TextUtils.isEmpty(pattern)) return formatDateTime(time);
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(time));
    }

    /** 23:59:59 of the time's day, when a task falls due. */
    public static long toDeadlineTime(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        calendar.set(Calendar.HOUR_OF_DAY, 23);
        calendar.set(Calendar.MINUTE, 59);
        calendar.set(Calendar.SECOND, 59);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    /** The form values as a bean of the class, field by field through JSON. */
    public static <T> T mapToBean(Map<String, ?> values, Class<T> clazz) {
        Gson gson = new Gson();
        return gson.fromJson(gson.toJson(values), clazz);
    }

    /** Opens a time picker at the time, or at now when it is null. */
    public static TimePickerView showTimePicker(Context context, Long time, TimePickerView.Type type,
                                                TimePickerView.OnTimeSelectListener listener) {
        TimePickerView picker = new TimePickerView(context, type);
        picker.setTime(time == null ? new Date() : new Date(time));
        picker.setCyclic(false);
        picker.setCancelable(true);
        picker.setOnTimeSelectListener(listener);
        picker.show();
        return picker;
    }

    public static TimePickerView showDatePicker(Context context, Long time, TimePickerView.Type type,
                                                TimePickerView.OnTimeSelectListener listener) {
        return showTimePicker(context, time, type, listener);
    }

    /** A dialog with the text and no title; the caller sets the buttons. */
    public static MaterialDialog createDialog(Context context, String content) {
        MaterialDialog dialog = new MaterialDialog(context);
        dialog.isTitleShow(false).content(content);
        return dialog;
    }

    public static MaterialDialog createTipDialog(Context context, String content) {
        return createDialog(context, content);
    }

    public static MaterialDialog createConfirmDialog(Context context, String content) {
        return createDialog(context, content);
    }
}
