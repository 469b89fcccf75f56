/*
 * Reads and writes int and long values in the private SharedPreferences file "key_update".
 * Whichever of the three methods runs first opens the file from the application context, and the
 * result is then cached in a static field.
 */
package com.dalrinor.utils.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.dalrinor.foundation.utils.AppContextHolder;

/**
 * 刷新时间
 */
public class UpdatePrefs {

    private static SharedPreferences prefs;
    public static long getUpdateLong(String key, long defVal) {
        if (null == prefs) {
            prefs = AppContextHolder.getContext().getSharedPreferences("key_update", Context.MODE_PRIVATE);
        }
        return prefs.getLong(key, defVal);
    }

    public static void putUpdateInt(String key, int defaultValue) {
        if (null == prefs) {
            prefs = AppContextHolder.getContext().getSharedPreferences("key_update", Context.MODE_PRIVATE);
        }
        // apply makes the value visible through prefs at once but writes it to disk
        // asynchronously.
        prefs.edit().putInt(key, defaultValue).apply();
    }

    public static int getUpdateInt(String key, int defaultValue) {
        if (null == prefs) {
            prefs = AppContextHolder.getContext().getSharedPreferences("key_update", Context.MODE_PRIVATE);
        }
        return prefs.getInt(key, defaultValue);
    }
}
