/*
 * Static helpers. They read the HTTP API base from the UserManager singleton, post a DMListener's
 * finish callback onto a looper, and build a class's dotted name.
 */
package com.dalrinor.workspace.utils;

import android.os.Handler;
import android.os.Looper;

import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.user.UserManager;

public class AppUtils2 {


    public static String getHttpApiUrl() {
        return UserManager.getInstance().getHttpApi();
    }


    public static <T> void notifyFinish(Looper looper, DMListener<T> listener, T value) {
        if (listener != null) {
            // A null looper means the main looper. The message is queued, so onFinish runs later
            // on that looper and never inside notifyFinish itself.
            Looper loop = looper == null ? Looper.getMainLooper() : looper;
            new Handler(loop, new DMFinishCallback<>(listener, value)).sendEmptyMessage(0);
        }
    }

    public static String getQualifiedName(Class clazz) {
        // Only the simple name is used, so a nested class Inner in package a.b gives "a.b.Inner".
        return clazz.getPackage().getName() + "." + clazz.getSimpleName();
    }
}
