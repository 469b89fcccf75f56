/*
 * Stores the collection sync identity as a long in a preferences file named by
 * DbFileNames.buildName("collect"). The SPUtils instance is created on the first read or write.
 * resetPrefs drops it, so the next access builds it again from that name.
 */
package com.dalrinor.collect.prefs;

import com.dalrinor.common.prefs.DbFileNames;
import com.dalrinor.core.utils.SPUtils;

public class CollectPrefs {

    private static SPUtils prefs;

    public static void resetPrefs() {
        prefs = null;
    }

    public static long getIdentity() {
        return getLongValue("collect_indentity");
    }

    public static void putLongValue(String key, long value) {
        if (prefs == null)
            prefs = new SPUtils(DbFileNames.buildName("collect"));
        prefs.putLong(key, value);
    }

    public static long getLongValue(String key) {
        if (prefs == null)
            prefs = new SPUtils(DbFileNames.buildName("collect"));
        // Defaults to 0, so before the first sync the increment request asks for changes from
        // identity 0.
        return prefs.getLong(key, 0l);
    }

    public static void setIdentity(long indentity) {
        putLongValue("collect_indentity", indentity);
    }
}
