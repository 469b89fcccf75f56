package com.dalrinor.mail2.utils;

import android.content.Context;

import com.dalrinor.application.DalrinorApplication;

/**
 * The app's own key-value settings, kept in one private preferences file.
 */
public class SharedPreferences {

    private static SharedPreferences instance;

    private final android.content.SharedPreferences preferences;

    private SharedPreferences(Context context) {
        preferences = context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }

    public static synchronized SharedPreferences getInstance() {
        if (instance == null) {
            instance = new SharedPreferences(DalrinorApplication.getInstance());
        }
        return instance;
    }

    public void putString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public String getString(String key, String defValue) {
        return preferences.getString(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    public boolean getBoolean(String key, boolean defValue) {
        return preferences.getBoolean(key, defValue);
    }

    public void putLong(String key, long value) {
        preferences.edit().putLong(key, value).apply();
    }

    public long getLong(String key, long defValue) {
        return preferences.getLong(key, defValue);
    }

    public void remove(String key) {
        preferences.edit().remove(key).apply();
    }
}
