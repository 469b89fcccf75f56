/*
 * Runnable that MultiUploadTask.start posts in place of running the batch when it is already
 * cancelled; it reports the message of the batch's error.
 */
package com.dalrinor.file.task.upload.impl;

import com.dalrinor.file.task.FileBaseTask;

class FailureNotifier implements Runnable{
    final MultiUploadTask task;
    FailureNotifier(MultiUploadTask task) {
        this.task = task;
    }
    @Override
    public void run() {
        FileBaseTask.UpLoadListener listener = this.task.listener;
        if (listener != null) {
            listener.onError(this.task.error.getMessage());
        }
    }
}
