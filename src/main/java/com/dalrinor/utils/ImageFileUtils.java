package com.dalrinor.utils;

public class ImageFileUtils {

    public static boolean isImageFile(String path) {
        return MediaFile.isImageFileType(path);
    }
}
