package app.log.util;

import android.util.Log;

public class LogUtil {

    private static final String TAG = "LogUtil";

    public static void logWarning(String msg) {
        Log.w(TAG, msg);
    }

    public static void logError(String msg) {
        Log.e(TAG, msg);
    }

    public static void e(String msg) {
        Log.e(TAG, msg);
    }
}
