/*
 * Stores phone sync state in a preferences file named from the phone_1 base. It holds the last
 * synced increment (long, default 0) and whether user numbers were already imported (boolean,
 * default false). Each accessor rebuilds the store first if reset has cleared it.
 */
package com.dalrinor.phone.prefs;

import com.dalrinor.core.utils.SPUtils;
import com.dalrinor.common.prefs.DbFileNames;

public class PhoneSettings {
    private static SPUtils prefs = new SPUtils(DbFileNames.getFileName("phone_1"));

    /**
     * Only drops the cached store and leaves stored values in place; the file name is looked up
     * again on the next access.
     */
    public static void reset() {
        prefs = null;
    }

    public static long getLongPref(String key) {
        if (prefs == null) {
            prefs = new SPUtils(DbFileNames.getFileName("phone_1"));
        }
        // A key that was never written reads as 0, which syncPhones sends as the starting
        // increment.
        return prefs.getLong(key, 0L);
    }

    public static long getPhoneIncrement() {
        return getLongPref("phone_increment");
    }

    public static void setLongPref(String key, long value) {
        if (prefs == null) {
            prefs = new SPUtils(DbFileNames.getFileName("phone_1"));
        }
        prefs.putLong(key, value);
    }

    public static boolean isUserPhoneEdited() {
        return getBooleanPref("user_phone_edited");
    }

    public static void setPhoneIncrement(long value) {
        setLongPref("phone_increment", value);
    }

    public static void setBooleanPref(String key, boolean value) {
        if (prefs == null) {
            prefs = new SPUtils(DbFileNames.getFileName("phone_1"));
        }
        prefs.putBoolean(key, value);
    }

    public static boolean getBooleanPref(String key) {
        if (prefs == null) {
            prefs = new SPUtils(DbFileNames.getFileName("phone_1"));
        }
        return prefs.getBoolean(key, false);
    }

    public static void setUserPhoneEdited(boolean value) {
        setBooleanPref("user_phone_edited", value);
    }

}
