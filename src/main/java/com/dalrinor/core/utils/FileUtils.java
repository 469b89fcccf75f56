package com.dalrinor.core.utils;

import android.graphics.BitmapFactory;

import com.dalrinor.im2.controller.bean.ChatSessionState;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileUtils {

    public static boolean isFileExists(File file) {
        return file != null && file.exists();
    }

    /** The part of the path after the last "/". */
    public static String getFileName(String path) {
        if (path == null) return null;
        return path.substring(path.lastIndexOf('/') + 1);
    }

    /**
     * Size and pixel dimensions of an image file, read from its header without decoding it: the
     * byte length as id, the height as status and the width as count (-1 each when the file is not
     * an image).
     */
    public static ChatSessionState getExpressionInfo(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        return new ChatSessionState(new File(path).length(), options.outHeight, options.outWidth);
    }

    public static boolean deleteFile(String path) {
        File file = new File(path);
        return file.isFile() && file.delete();
    }

    /** The extension of the path's file name, without the dot; null when it has none. */
    public static String getFileType(String path) {
        String name = getFileName(path);
        if (name == null || name.lastIndexOf('.') < 0) return null;
        return name.substring(name.lastIndexOf('.') + 1);
    }

    /** Copies the file, making the target's folder; false when it can't be read or written. */
    public static boolean copyFile(String fromPath, String toPath) {
        File target = new File(toPath);
        if (target.getParentFile() != null) target.getParentFile().mkdirs();
        try (InputStream in = new FileInputStream(fromPath); OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) out.write(buffer, 0, n);
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
