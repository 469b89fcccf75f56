/*
 * Works out where downloads land: a Download folder under external storage, created on demand,
 * with file names taken from the URL.
 */
package com.dalrinor.common.version.download;

import android.os.Environment;
import android.support.annotation.NonNull;

import java.io.File;

public class DownloadPaths {
    private static String downloadDirName = "Download";

    @NonNull
    public static String getFileName(String url) {
        // Everything after the last slash, e.g. "a/b/app.apk" gives "app.apk"; with no slash,
        // lastIndexOf is -1 and the whole url is returned.
        return url.substring(url.lastIndexOf("/") + 1);
    }

    @NonNull
    public static String getDownloadDirPath() {
        return getDownloadDir().getPath();
    }

    public static File getDownloadDir() {
        File file = new File(Environment.getExternalStorageDirectory(),
                downloadDirName);
        if (!file.exists()) {
            file.mkdir();
        }
        return file;
    }
}
