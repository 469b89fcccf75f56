package app.log;

import android.util.Log;

public class LogUtil2 {

    private static final String TAG = "LogUtil2";
    private static boolean enabled = true;

    public static void setEnabled(boolean isEnabled) {
        enabled = isEnabled;
    }

    public static void logVerbose(String msg) {
        if (enabled) Log.v(TAG, msg);
    }

    public static void logDebug(String msg) {
        if (enabled) Log.d(TAG, msg);
    }

    public static void logInfo(String msg) {
        if (enabled) Log.i(TAG, msg);
    }

    public static void logWarning(String msg) {
        if (enabled) Log.w(TAG, msg);
    }

    public static void logError(String msg) {
        if (enabled) Log.e(TAG, msg);
    }

    public static void e(String msg) {
        logError(msg);
    }
}
