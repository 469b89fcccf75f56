/*
 * Runnable that reports an OssUploadTask's key to that task's listener as the uploaded name, if a
 * listener is set.
 */
package com.dalrinor.file.task.upload.impl;

import com.dalrinor.file.task.FileBaseTask;

class OssSuccessNotifier implements Runnable{
    final OssUploadTask task;
    OssSuccessNotifier(OssUploadTask task) {
        this.task = task;
    }
    @Override
    public void run() {
        FileBaseTask.UpLoadListener listener = this.task.listener;
        if (listener != null) {
            listener.onSuccess(this.task.getKey());
        }
    }
}
