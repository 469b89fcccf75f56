package com.telnozo.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.google.gson.Gson;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class AppUtils {

    private static final long MINUTE = 60 * 1000L;
    private static final long HOUR = 60 * MINUTE;
    private static final long DAY = 24 * HOUR;

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isAvailable();
    }

    public static void setSoftInputVisible(EditText editText, boolean visible) {
        InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) return;
        if (visible) {
            editText.requestFocus();
            imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        } else {
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }

    /** Formats the time in milliseconds, given as text, with the pattern. */
    public static String formatTime(String millis, String pattern) {
        try {
            return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(Long.parseLong(millis)));
        } catch (NumberFormatException e) {
            return "";
        }
    }

    /** How long ago the end time passed, as "[已过期N天]"; "" when it has not passed or is unset. */
    public static String getTimeDiffText(Long endTime, long now) {
        if (endTime == null || endTime == 0 || endTime > now) return "";
        long diff = now - endTime;
        if (diff >= DAY) return "[已过期" + diff / DAY + "天]";
        if (diff >= HOUR) return "[已过期" + diff / HOUR + "个小时]";
        if (diff >= MINUTE) return "[已过期" + diff / MINUTE + "分钟]";
        return "[刚刚过期]";
    }

    /** The app's private data folder. */
    public static String getAppDir(Context context) {
        return context.getFilesDir().getParent();
    }

    public static boolean deleteFile(String path) {
        File file = new File(path);
        return file.isFile() && file.delete();
    }

    private static File cacheFile(Context context, String name) {
        File dir = new File(getAppDir(context), "cache");
        if (!dir.exists()) dir.mkdirs();
        return new File(dir, name + ".txt");
    }

    /** Keeps the object as JSON in the cache folder of getAppDir, as name + ".txt". */
    public static void saveCache(Object object, Context context, String name) {
        try (OutputStream out = new FileOutputStream(cacheFile(context, name))) {
            out.write(new Gson().toJson(object).getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static <T> T readCache(Context context, String name, Class<T> clazz) {
        File file = cacheFile(context, name);
        if (!file.isFile()) return null;
        try (InputStream in = new FileInputStream(file)) {
            byte[] bytes = new byte[(int) file.length()];
            int read = 0;
            while (read < bytes.length) {
                int n = in.read(bytes, read, bytes.length - read);
                if (n < 0) break;
                read += n;
            }
            return new Gson().fromJson(new String(bytes, 0, read, StandardCharsets.UTF_8), clazz);
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static class DensityUtils {

        public static int dp2px(Context context, float dpValue) {
            return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
        }
    }
}
