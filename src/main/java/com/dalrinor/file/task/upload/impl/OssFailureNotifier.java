/*
 * Runnable that passes the message of an OssUploadTask's error to that task's listener, if one is
 * set.
 */
package com.dalrinor.file.task.upload.impl;

import com.dalrinor.file.task.FileBaseTask;

class OssFailureNotifier implements Runnable{
    final OssUploadTask task;
    OssFailureNotifier(OssUploadTask task) {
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
