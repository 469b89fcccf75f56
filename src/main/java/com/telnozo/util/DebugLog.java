package com.telnozo.util;

import android.util.Log;

public class DebugLog {

    private static final String TAG = "DebugLog";


    public static void e(String msg) {
        Log.e(TAG, msg);
    }
}
