/*
 * Runs on the task's handler and gives the listener, if one is set, the message of the task's
 * stored error. Here it is posted when a cancelled task is started.
 */
package com.dalrinor.file.task.download.http;

import com.dalrinor.file.task.FileBaseTask;

/**
 * Notifies callback that download failed
 */
class DownloadErrorNotifier implements Runnable {
    final OkHttpDownloadTask task;
    DownloadErrorNotifier(OkHttpDownloadTask task) {
        this.task = task;
    }

    @Override
    public void run() {
       FileBaseTask.UpLoadListener listener = task.listener;
        if (listener != null) {
            listener.onError(task.error.getMessage());
        }
    }
}
