/*
 * Runnable that MultiUploadTask posts to its handler when its task list is empty; it reports
 * success to the batch listener, if one is set.
 */
package com.dalrinor.file.task.upload.impl;

import com.dalrinor.file.task.FileBaseTask;

class CompleteNotifier implements Runnable {
    final MultiUploadTask task;
    CompleteNotifier(MultiUploadTask task) {
        this.task = task;
    }
    @Override
    public void run() {
        FileBaseTask.UpLoadListener listener = this.task.listener;
        if (listener != null) {
            listener.onSuccess(null);
        }
    }
}
