package com.dalrinor.file.task.download.http;

import com.dalrinor.file.task.FileBaseTask;

/**
 * Runs on the task's handler after a verified download and gives the listener the final local
 * path. It reaches the task through the callback that posted it.
 */
class DownloadCompleteNotifier implements Runnable {
    final OkHttpDownloadCallback callback;

    DownloadCompleteNotifier(OkHttpDownloadCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        FileBaseTask.UpLoadListener listener = this.callback.task.listener;
        if (listener != null) {
            listener.onSuccess(callback.task.getFullPath());
        }
    }
}
