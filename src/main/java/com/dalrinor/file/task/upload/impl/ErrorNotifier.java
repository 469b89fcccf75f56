/*
 * Runnable that MultiUploadTask posts after a sub-task fails or the batch is cancelled; it passes
 * the message of the batch's error to its listener.
 */
package com.dalrinor.file.task.upload.impl;

import com.dalrinor.file.task.FileBaseTask;

class ErrorNotifier implements Runnable{
    final MultiUploadTask task;
    ErrorNotifier(MultiUploadTask task) {
        this.task = task;
    }
    @Override
    public void run() {
        FileBaseTask.UpLoadListener listener = this.task.listener;
        if(listener!=null) {
            listener.onError(this.task.error.getMessage());
        }
    }
}
