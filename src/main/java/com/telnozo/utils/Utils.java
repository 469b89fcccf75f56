package com.telnozo.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.widget.EditText;

import com.google.gson.Gson;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import app.time.format.DayLabelUtils;

/** Thread, network, device, file and time helpers of the older screens. */
public class Utils {

    private static final long MINUTE = 60 * 1000L;
    private static final long HOUR = 60 * MINUTE;
    private static final long DAY = 24 * HOUR;
    /** Taps closer together than this count as one. */
    private static final long FAST_CLICK_INTERVAL = 500;
    private static long lastClickTime;

    public static boolean isInMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    public static boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        boolean fast = now - lastClickTime < FAST_CLICK_INTERVAL;
        lastClickTime = now;
        return fast;
    }

    public static boolean isNull(String text) {
        return TextUtils.isEmpty(text) || "null".equals(text);
    }

    public static boolean isNotNull(String text) {
        return !isNull(text);
    }

    /** The "," separated parts of the text. */
    public static List<String> StringToList(String text) {
        List<String> list = new ArrayList<>();
        if (TextUtils.isEmpty(text)) return list;
        for (String part : text.split(",")) {
            if (!part.isEmpty()) list.add(part);
        }
        return list;
    }

    // ---- network and device ----

    private static NetworkInfo activeNetwork(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm == null ? null : cm.getActiveNetworkInfo();
    }

    public static boolean isNetworkConnected(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info != null && info.isConnected();
    }

    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info != null && info.isAvailable();
    }

    public static boolean isWifiConnected(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    public static WifiInfo getConnectWifiInfo(Context context) {
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        return wifiManager == null ? null : wifiManager.getConnectionInfo();
    }

    public static String getDeviceId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static int getVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    public static boolean isProessRunning(Context context, String processName) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null || am.getRunningAppProcesses() == null) return false;
        for (ActivityManager.RunningAppProcessInfo info : am.getRunningAppProcesses()) {
            if (info.processName.equals(processName)) return true;
        }
        return false;
    }

    /** Lets an edit box that listens to its own focus (a search box) know of the focus change. */
    public static void onFocusChange(EditText editText, boolean hasFocus) {
        if (editText instanceof View.OnFocusChangeListener) {
            ((View.OnFocusChangeListener) editText).onFocusChange(editText, hasFocus);
        }
    }

    // ---- files ----

    public static boolean isExternalStorageRemovable() {
        return Environment.isExternalStorageRemovable();
    }

    /** The app's cache folder, on external storage when there is one. */
    public static String getApplicationCacheDirectory(Context context) {
        File dir = context.getExternalCacheDir();
        return (dir != null ? dir : context.getCacheDir()).getAbsolutePath();
    }

    /** The app's private data folder. */
    public static String getApplicationDataDirectory(Context context) {
        return context.getFilesDir().getParent();
    }

    public static boolean deleteFile(String path) {
        File file = new File(path);
        return file.isFile() && file.delete();
    }

    public static boolean deleteDirectory(String path) {
        File dir = new File(path);
        if (!dir.isDirectory()) return false;
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.isDirectory()) {
                    deleteDirectory(file.getAbsolutePath());
                } else {
                    file.delete();
                }
            }
        }
        return dir.delete();
    }

    /** Keeps the value as JSON in dir/name. */
    public static void writeObject(String dir, String name, Object value) {
        File folder = new File(dir);
        if (!folder.exists()) folder.mkdirs();
        try (OutputStream out = new FileOutputStream(new File(folder, name))) {
            out.write(new Gson().toJson(value).getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /** The value kept in dir/name, or null. */
    public static <T> T readObject(String dir, String name, Class<T> clazz) {
        File file = new File(dir, name);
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

    public static byte[] objectToByte(Object object) {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(bytes);
            out.writeObject(object);
            out.close();
            return bytes.toByteArray();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static Object byteToObject(byte[] bytes) {
        if (bytes == null) return null;
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes))) {
            return in.readObject();
        } catch (IOException | ClassNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }

    // ---- time ----

    /** How long ago the end time passed, as "[已过期N天]"; "" when it has not passed or is unset. */
    public static String getExpireTime(Long endTime, long now) {
        if (endTime == null || endTime == 0 || endTime > now) return "";
        long diff = now - endTime;
        if (diff >= DAY) return "[已过期" + diff / DAY + "天]";
        if (diff >= HOUR) return "[已过期" + diff / HOUR + "个小时]";
        if (diff >= MINUTE) return "[已过期" + diff / MINUTE + "分钟]";
        return "[刚刚过期]";
    }

    /** "刚刚", "N分钟前" or "N小时前" within a day; otherwise the time with the pattern. */
    public static String diffTime(String millis, String pattern) {
        long time;
        try {
            time = Long.parseLong(millis);
        } catch (NumberFormatException e) {
            return "";
        }
        long diff = System.currentTimeMillis() - time;
        if (diff >= 0 && diff < MINUTE) return "刚刚";
        if (diff >= 0 && diff < HOUR) return diff / MINUTE + "分钟前";
        if (diff >= 0 && diff < DAY) return diff / HOUR + "小时前";
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(time));
    }

    /** "今天", "昨天" or "明天" for a time on one of those days; "" otherwise. */
    public static String getFetrueTime(Long time) {
        return DayLabelUtils.getRelativeDayLabel(time);
    }

    public static class DensityUtil {

        public static int dip2px(Context context, float dpValue) {
            return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
        }
    }

    /** Copies the file at src to dest, making dest's folder; when move is set the source is deleted after. */
    public static void copy(String src, String dest, boolean move) throws IOException {
        File target = new File(dest);
        if (target.getParentFile() != null) target.getParentFile().mkdirs();
        try (InputStream in = new FileInputStream(src); OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) out.write(buffer, 0, n);
        }
        if (move) new File(src).delete();
    }

    /** Finds the views of a list row once and keeps them in the row's tag. */
    public static class ViewHolder {
        @SuppressWarnings("unchecked")
        public static <T extends View> T get(View view, int id) {
            SparseArray<View> views = (SparseArray<View>) view.getTag();
            if (views == null) {
                views = new SparseArray<>();
                view.setTag(views);
            }
            View child = views.get(id);
            if (child == null) {
                child = view.findViewById(id);
                views.put(id, child);
            }
            return (T) child;
        }
    }

    public static class FileUtils {
        /** Writes the bytes to the file at path, making its folder; a failure is only logged. */
        public static void writeToFile(byte[] data, String path) {
            File file = new File(path);
            if (file.getParentFile() != null) file.getParentFile().mkdirs();
            try (OutputStream out = new FileOutputStream(file)) {
                out.write(data);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        /** The file's text as UTF-8, or null when it can't be read. */
        public static String readStringFromFile(String path) {
            try (InputStream in = new FileInputStream(path)) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) out.write(buffer, 0, n);
                return new String(out.toByteArray(), StandardCharsets.UTF_8);
            } catch (IOException e) {
                return null;
            }
        }
    }
}
