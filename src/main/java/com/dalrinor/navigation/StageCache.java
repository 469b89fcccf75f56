/*
 * Stores long values by string key through an SPUtils built for DbFileNames.fileName("stage_1").
 * reset drops that instance and the next putLong or getLong recreates it. getLong returns 0 for
 * unset keys.
 */
package com.dalrinor.navigation;

import com.dalrinor.common.prefs.DbFileNames;
import com.dalrinor.core.utils.SPUtils;

public class StageCache {

    private static SPUtils prefs = new SPUtils(DbFileNames.fileName("stage_1"));


    /***
     * 置空，下次读写时重新创建
     */
    public static void reset() {
        prefs = null;
    }

    public static void putLong(String s, long stage) {
        if (prefs == null) prefs = new SPUtils(DbFileNames.fileName("stage_1"));
        prefs.putLong(s, stage);
    }

    public static long getLong(String key) {
        if (prefs == null) prefs = new SPUtils(DbFileNames.fileName("stage_1"));
        return prefs.getLong(key, 0L);
    }
}
