package com.dalrinor.utils;

import android.content.Context;
import android.content.SharedPreferences;

/** One SharedPreferences file of the app, by name. */
public class SharePreferenceUtil {

    private final SharedPreferences sp;

    public SharePreferenceUtil(Context context, String fileName) {
        sp = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
    }
}
