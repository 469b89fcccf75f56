package com.dalrinor.utils;

import android.content.Context;

import com.dalrinor.foundation.utils.AppContextHolder;

/** Hands out the application context. */
public class ContextProvider {

    private static final ContextProvider instance = new ContextProvider();

    public static ContextProvider getInstance() {
        return instance;
    }

    public Context getContext() {
        return AppContextHolder.getContext();
    }
}
