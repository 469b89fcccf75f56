/*
 * Posted when the file already exists locally, so no download runs; it gives the full local path
 * to the listener, if one is registered.
 */
package com.dalrinor.file.task.download.http;

import com.dalrinor.file.task.FileBaseTask;

/**
 * Notifies callback that download is successful
 */
class DownloadSuccessNotifier implements Runnable {
    final OkHttpDownloadTask task;

    DownloadSuccessNotifier(OkHttpDownloadTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        FileBaseTask.UpLoadListener listener = task.listener;
        if (listener != null) {
            listener.onSuccess(task.getFullPath());
        }

    }
}
