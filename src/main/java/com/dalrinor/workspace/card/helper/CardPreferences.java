package com.dalrinor.workspace.card.helper;

import com.dalrinor.common.prefs.DbFileNames;
import com.dalrinor.core.utils.SPUtils;

/**
 * The card module's preferences, kept per login in their own file.
 */
public class CardPreferences {

    private static SPUtils preferences;

    /**
     * Created on first use. The file name comes from DbFileNames, so it follows the login.
     */
    public static SPUtils getPreferences() {
        if (preferences == null) {
            preferences = new SPUtils(DbFileNames.getFileName("card"));
        }
        return preferences;
    }

    /**
     * Drops the cached handle only; the next getPreferences() opens the file of the current login.
     */
    public static void clear() {
        preferences = null;
    }

    /**
     * Returns 0 for a table whose identity was never stored.
     */
    public static long getIdentity(String table) {
        return getPreferences().getLong(table + "_identity", 0L);
    }

    public static void setIdentity(String table, long identity) {
        getPreferences().putLong(table + "_identity", identity);
    }
}
