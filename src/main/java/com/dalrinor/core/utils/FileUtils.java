package com.dalrinor.core.utils;

import java.io.File;

public class FileUtils {

    public static boolean isFileExists(File file) {
        return file != null && file.exists();
    }

    /** The part of the path after the last "/". */
    public static String getFileName(String path) {
        if (path == null) return null;
        return path.substring(path.lastIndexOf('/') + 1);
    }

    public static boolean deleteFile(String path) {
        File file = new File(path);
        return file.isFile() && file.delete();
    }
}
