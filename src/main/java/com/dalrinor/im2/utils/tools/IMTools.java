package com.dalrinor.im2.utils.tools;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;
import android.widget.ImageView;

import com.dalrinor.application.DalrinorApplication;
import com.dalrinor.file.utils.FileUtils;
import com.telnozo.view.pickerview.TimePickerView;

import java.io.File;
import java.text.DecimalFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Pattern;

/**
 * IM helpers: background executors, the saved device id and message time, file names, sizes and
 * icons, and the date pickers.
 */
public class IMTools {

    private static final String PREFS = "im.tools";
    private static final String KEY_DEVICE_ID = "deviceId";
    private static final String KEY_NET_MSG_TIME = "netMsgTime";

    private static final ExecutorService executor = Executors.newCachedThreadPool();
    private static final ExecutorService singleExecutor = Executors.newSingleThreadExecutor();

    private static SharedPreferences prefs() {
        return DalrinorApplication.getInstance().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** Wipes the saved device id and message time. */
    public static void clearPrefs() {
        prefs().edit().clear().apply();
    }

    public static void submit(Runnable runnable) {
        executor.submit(runnable);
    }

    /** Runs the tasks one after another on one background thread. */
    public static void submitSingle(Runnable runnable) {
        singleExecutor.submit(runnable);
    }

    public static boolean isEmpty(String str) {
        return str == null || str.trim().length() == 0;
    }

    /** Escapes the text for an HTML string. */
    public static String stringFilter(String str) {
        return str == null ? "" : TextUtils.htmlEncode(str);
    }

    /** A member id is all digits. */
    public static boolean isMember(String id) {
        return Pattern.compile("[0-9]*").matcher(id).matches();
    }

    /** A work notice id is all letters. */
    public static boolean isWorkNotice(String id) {
        return Pattern.compile("[a-zA-Z]*").matcher(id).matches();
    }

    public static String getDeviceId() {
        return prefs().getString(KEY_DEVICE_ID, "");
    }

    public static void saveDeviceId(String deviceId) {
        prefs().edit().putString(KEY_DEVICE_ID, deviceId).apply();
    }

    public static String createDeviceId() {
        return UUID.randomUUID().toString();
    }

    public static long getNetMsgTime() {
        return prefs().getLong(KEY_NET_MSG_TIME, 0);
    }

    public static void saveNetMsgTime(long time) {
        prefs().edit().putLong(KEY_NET_MSG_TIME, time).apply();
    }

    /** A new file path for a voice recording. */
    public static String getAMRFile() {
        File dir = new File(FileUtils.getLocalFileDir(FileUtils.FileType.FILE_TYPE_RADIO));
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return new File(dir, System.currentTimeMillis() + ".amr").getAbsolutePath();
    }

    /** The file's suffix with its dot, or "". */
    public static String getNameType(File file) {
        return getNameType(file.getName());
    }

    public static String getNameType(String fileName) {
        int dot = fileName == null ? -1 : fileName.lastIndexOf('.');
        return dot < 0 ? "" : fileName.substring(dot);
    }

    public static String getMIMEType(File file) {
        String suffix = getNameType(file);
        String type = suffix.length() > 1
                ? MimeTypeMap.getSingleton().getMimeTypeFromExtension(suffix.substring(1).toLowerCase())
                : null;
        return type == null ? "*/*" : type;
    }

    /** Opens the file in an app that can show its type. */
    public static void openFile(File file, Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setDataAndType(FileUtils.getFileUri(context, file), getMIMEType(file));
        context.startActivity(intent);
    }

    /** The size in B, KB, MB or GB. */
    public static String fileSizeByStr(long size) {
        DecimalFormat df = new DecimalFormat("#.00");
        if (size < 1024) {
            return size + "B";
        } else if (size < 1024 * 1024) {
            return df.format((double) size / 1024) + "KB";
        } else if (size < 1024 * 1024 * 1024) {
            return df.format((double) size / (1024 * 1024)) + "MB";
        }
        return df.format((double) size / (1024 * 1024 * 1024)) + "GB";
    }

    public static void showFileIcon(ImageView imageView, String fileName) {
        FileUtils.setFileIcon(imageView, fileName);
    }

    public static void showFileIconLarge(ImageView imageView, String fileName) {
        FileUtils.setFileMipmapIcon(imageView, fileName);
    }

    /** Date picker opening on defaultTime, or today when it is null. */
    public static void timePicker(Context context, TimePickerView.OnTimeSelectListener listener,
            TimePickerView.Type type, Long defaultTime) {
        TimePickerView pvTime = new TimePickerView(context, type);
        Calendar calendar = Calendar.getInstance();
        pvTime.setRange(calendar.get(Calendar.YEAR) - 100, calendar.get(Calendar.YEAR) + 100);
        pvTime.setTime(defaultTime != null ? new Date(defaultTime) : new Date());
        pvTime.setCyclic(false);
        pvTime.setCancelable(true);
        pvTime.setOnTimeSelectListener(listener);
        pvTime.show();
    }

    /** Date picker for a birthday: up to the current year. */
    public static void birthdayTimePicker(Context context, TimePickerView.OnTimeSelectListener listener) {
        TimePickerView pvTime = new TimePickerView(context, TimePickerView.Type.YEAR_MONTH_DAY);
        Calendar calendar = Calendar.getInstance();
        pvTime.setRange(calendar.get(Calendar.YEAR) - 100, calendar.get(Calendar.YEAR));
        pvTime.setTime(new Date());
        pvTime.setCyclic(false);
        pvTime.setCancelable(true);
        pvTime.setOnTimeSelectListener(listener);
        pvTime.show();
    }
}
