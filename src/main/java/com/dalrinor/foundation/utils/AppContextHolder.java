package com.dalrinor.foundation.utils;

import android.app.Application;
import android.content.Context;

/** Holds the Application, set once at start-up. */
public class AppContextHolder {

    private static Application application;

    public static void init(Application app) {
        application = app;
    }

    public static Application app() {
        return application;
    }

    public static Context getContext() {
        return application.getApplicationContext();
    }
}
