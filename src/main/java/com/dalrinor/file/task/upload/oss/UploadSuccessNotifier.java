/*
 * Runs on the handler after a successful copy and gives the listener held by the callback the task
 * key, not a local path.
 */
package com.dalrinor.file.task.upload.oss;

import com.dalrinor.file.task.FileBaseTask;

/**
 * Notifies callback that upload is successful
 */
class UploadSuccessNotifier implements Runnable {
    final OssUploadCallback task;
    UploadSuccessNotifier(OssUploadCallback task) {
        this.task = task;
    }

    @Override
    public void run() {
        FileBaseTask.UpLoadListener listener = this.task.listener;
        if (listener != null) {
            listener.onSuccess(task.task.getKey());
        }
    }
}
