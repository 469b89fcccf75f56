package com.dalrinor.utils;

import java.util.Locale;

public class MediaFile {

    private static final String[] IMAGE_EXTENSIONS = {"jpg", "jpeg", "png", "gif", "bmp", "webp"};

    /** Whether the file name has an image extension. */
    public static boolean isImageFileType(String path) {
        if (path == null) return false;
        String lower = path.toLowerCase(Locale.ROOT);
        for (String extension : IMAGE_EXTENSIONS) {
            if (lower.endsWith("." + extension)) return true;
        }
        return false;
    }
}
