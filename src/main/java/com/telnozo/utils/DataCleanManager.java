package com.telnozo.utils;

import android.content.Context;

import java.io.File;

/** Clears the app's local data: caches, databases, preferences and files. */
public class DataCleanManager {

    public static void cleanApplicationData(Context context) {
        deleteContents(context.getCacheDir());
        deleteContents(context.getExternalCacheDir());
        deleteContents(new File(context.getFilesDir().getParent(), "databases"));
        deleteContents(new File(context.getFilesDir().getParent(), "shared_prefs"));
        deleteContents(context.getFilesDir());
    }

    private static void deleteContents(File dir) {
        if (dir == null || !dir.isDirectory()) return;
        File[] files = dir.listFiles();
        if (files == null) return;
        for (File file : files) {
            if (file.isDirectory()) deleteContents(file);
            file.delete();
        }
    }
}
