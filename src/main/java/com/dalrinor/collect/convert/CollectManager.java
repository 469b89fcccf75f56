/*
 * Singleton slot whose reset clears collection preferences, then the cache package's
 * CollectManager, then this instance.
 */
package com.dalrinor.collect.convert;

import com.dalrinor.collect.prefs.CollectPrefs;
import com.dalrinor.core.model.manager.BaseManager;

public class CollectManager extends BaseManager {

    private static CollectManager instance;

    public static void clearInstance() {
        CollectPrefs.resetPrefs();
        com.dalrinor.collect.convert.cache.CollectManager.clearInstance();
        instance = null;
    }
}
