package app.log;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.google.gson.Gson;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Device, network, keyboard and file helpers. Objects are kept in files as JSON. */
public class AppUtils2 {

    /** Taps closer together than this count as one. */
    private static final long RAPID_CLICK_INTERVAL = 500;
    private static long lastClickTime;

    public static boolean isRapidClick() {
        long now = SystemClock.elapsedRealtime();
        boolean rapid = now - lastClickTime < RAPID_CLICK_INTERVAL;
        lastClickTime = now;
        return rapid;
    }

    public static boolean isEmptyString(String text) {
        return TextUtils.isEmpty(text);
    }

    private static NetworkInfo activeNetwork(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm == null ? null : cm.getActiveNetworkInfo();
    }

    public static boolean isNetworkConnected(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info != null && info.isConnected();
    }

    public static boolean isAnyNetworkConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) return false;
        for (NetworkInfo info : cm.getAllNetworkInfo()) {
            if (info != null && info.isConnected()) return true;
        }
        return false;
    }

    public static boolean isWifiAvailable(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    public static WifiInfo getWifiInfo(Context context) {
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        return wifiManager == null ? null : wifiManager.getConnectionInfo();
    }

    public static String getDeviceId2(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static int getVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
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

    /** Shows or hides the keyboard for the view a moment later, once its window has focus. */
    public static void toggleSoftInputDelayed(final View view, final boolean show) {
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm == null) return;
                if (show) {
                    view.requestFocus();
                    imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
                } else {
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
            }
        }, 200);
    }

    public static boolean isExternalStorageRemovable() {
        return Environment.isExternalStorageRemovable();
    }

    /** The app's folder on external storage. */
    public static String getExternalPackageDir(Context context) {
        File dir = context.getExternalFilesDir(null);
        return dir != null ? dir.getParent() : getInternalPackageDir(context);
    }

    /** The app's private data folder. */
    public static String getInternalPackageDir(Context context) {
        return context.getFilesDir().getParent();
    }

    public static boolean deleteFile(String path) {
        File file = new File(path);
        return file.isFile() && file.delete();
    }

    public static void saveBytesToFile(String dir, String name, byte[] bytes) {
        File folder = new File(dir);
        if (!folder.exists()) folder.mkdirs();
        try (OutputStream out = new FileOutputStream(new File(folder, name))) {
            out.write(bytes);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static void saveStringToFile(String dir, String name, String content) {
        saveBytesToFile(dir, name, content == null ? new byte[0] : content.getBytes(StandardCharsets.UTF_8));
    }

    private static String readFile(File file) {
        if (!file.isFile()) return null;
        try (InputStream in = new FileInputStream(file)) {
            byte[] bytes = new byte[(int) file.length()];
            int read = 0;
            while (read < bytes.length) {
                int n = in.read(bytes, read, bytes.length - read);
                if (n < 0) break;
                read += n;
            }
            return new String(bytes, 0, read, StandardCharsets.UTF_8);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static void saveObjectToFile(String dir, String name, Object object) {
        saveStringToFile(dir, name, new Gson().toJson(object));
    }

    /** The object kept in dir/name, or null when there is none or it cannot be read. */
    public static <T> T loadObjectFromFile(String dir, String name, Type type) {
        String json = readFile(new File(dir, name));
        if (json == null) return null;
        try {
            return new Gson().fromJson(json, type);
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** Keeps the object in the cache folder of the app's data folder, as name + ".txt". */
    public static void saveObjectToCache(Object object, Context context, String name) {
        saveObjectToFile(getInternalPackageDir(context) + "/cache", name + ".txt", object);
    }

    /** Nothing cached yet gives a new empty object of the given class (the cloud disk maps iterate it at once). */
    @SuppressWarnings("unchecked")
    public static <T> T loadObjectFromCache(Context context, String name, Type type) {
        T object = loadObjectFromFile(getInternalPackageDir(context) + "/cache", name + ".txt", type);
        if (object == null && type instanceof Class) {
            try {
                object = (T) ((Class<?>) type).getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                return null;
            }
        }
        return object;
    }

    /** The dp conversions of {@link app.log.DimensionUtils}, reached through AppUtils2. */
    public static class DimensionUtils extends app.log.DimensionUtils {
    }

    public static class DensityUtils extends app.log.DimensionUtils {
    }
}
