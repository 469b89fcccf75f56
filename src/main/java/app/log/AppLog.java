package app.log;

import android.util.Log;

public class AppLog {

    private static final String TAG = "j";

    public static void d(String msg) {
        Log.d(TAG, msg);
    }

    public static void e(String msg) {
        Log.e(TAG, msg);
    }
}
