/*
 * Posted to the handler when a cancelled upload task is started; it gives the listener, if one is
 * set, the message of the task's stored error.
 */
package com.dalrinor.file.task.upload.oss;

import com.dalrinor.file.task.FileBaseTask;

/**
 * Notifies callback that upload failed
 */
class UploadErrorNotifier implements Runnable {
    final OssUploadTask task;
    UploadErrorNotifier(OssUploadTask task) {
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
