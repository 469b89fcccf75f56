package app.logging.core;

import android.util.Log;

public class LogPrinter {

    private static final String TAG = "LogPrinter";

    public static void error(String msg) {
        Log.e(TAG, msg);
    }
}
