/*
 * Wraps one SPUtils store for long values. It is created eagerly, and putLong and getLong rebuild
 * it lazily after clear() drops it.
 */
package com.dalrinor.exam.util;

import com.dalrinor.common.prefs.DbFileNames;
import com.dalrinor.core.utils.SPUtils;

public class ExamPrefs {
    private static SPUtils prefs = new SPUtils(DbFileNames.getPrefsName(""));
    public static void clear() {
        // Only drops the reference; the next put or get makes a new store.
        prefs = null;
    }

    public static void putLong(String key, long value) {
        if (prefs == null) {
            prefs = new SPUtils(DbFileNames.getPrefsName(""));
        }
        prefs.putLong(key, value);
    }

    public static long getLong(String key) {
        if (prefs == null) {
            prefs = new SPUtils(DbFileNames.getPrefsName(""));
        }
        // Passes 0 as the fallback for a missing key.
        return prefs.getLong(key, 0L);
    }
}
