package com.dalrinor.utils;

import android.content.Intent;

public class FileOpenUtil {

    /** The intent that opens the file; the caller starts it. */
    public static Intent openFile(String path) {
        return FileUtil.getOpenFileIntent(path);
    }
}
