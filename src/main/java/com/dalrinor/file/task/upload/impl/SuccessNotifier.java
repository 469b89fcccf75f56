/*
 * Runnable that MultiUploadTask posts when the batch ends neither failed nor cancelled; it reports
 * success to the batch listener with a null name.
 */
package com.dalrinor.file.task.upload.impl;

import com.dalrinor.file.task.FileBaseTask;

class SuccessNotifier implements Runnable {
    final MultiUploadTask task;
    SuccessNotifier(MultiUploadTask task) {
        this.task = task;
    }
    @Override
    public void run() {
        FileBaseTask.UpLoadListener listener = this.task.listener;
        if(listener!=null){
            listener.onSuccess(null);
        }
    }
}
