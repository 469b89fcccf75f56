/*
 * Starts a file download through DownloadTask and remembers where the file goes. downloadFile
 * fills in the default directory and a name taken from the URL when none is given, and records
 * both so that getFilePath and DownloadFinishedCallback can find the file. A task starts only when
 * none is held, and the finish callback clears it on success.
 */
package com.dalrinor.common.version.download;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.dalrinor.core.utils.FileUtils;

public class DownloadManager {
    private String dirPath, fileName;
    DownloadTask task;

    public DownloadManager() {
        dirPath = DownloadPaths.getDownloadDirPath();
    }

    public void download(String url, @NonNull String fileName, OnDownloadListener listener) {
        downloadFile(url, DownloadPaths.getDownloadDirPath(), fileName, listener);
    }

    public void downloadFile(String url, @NonNull String dirPath, @NonNull String fileName, OnDownloadListener listener) {
        if (TextUtils.isEmpty(dirPath)) {
            dirPath = DownloadPaths.getDownloadDirPath();
        }
        if (TextUtils.isEmpty(fileName)) {
            fileName = DownloadPaths.getFileName(url);
        }
        this.dirPath = dirPath;
        this.fileName = fileName;
        // While a task is held, later calls still overwrite dirPath and fileName but start
        // nothing.
        if (null == task) {
            task = new DownloadTask(listener);
            task.execute(url, dirPath, fileName);
            task.setOnDownloadTaskFinshedListener(new DownloadFinishedCallback(this));
        }
    }

    public void deleteFile(String path) {
        if (TextUtils.isEmpty(path)) {
            return;
        }
        FileUtils.deleteFile(path);
    }

    public String getFilePath() {
        // Null when either part is empty, e.g. right after construction, when fileName has not
        // been set yet.
        if (TextUtils.isEmpty(dirPath) || TextUtils.isEmpty(fileName)) {
            return null;
        }
        return dirPath + "/" + fileName;
    }

}
