package com.dalrinor.kmail.utils;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.dalrinor.application.DalrinorApplication;

/**
 * Starts screens and shows toasts from the application context.
 */
public class UIUtils {

    public static void startActivity(Class<?> activityClass) {
        Context context = DalrinorApplication.getInstance();
        Intent intent = new Intent(context, activityClass);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void Toast(String text) {
        Toast.makeText(DalrinorApplication.getInstance(), text, Toast.LENGTH_SHORT).show();
    }
}
