/*
 * Runnable that OssResultCallback posts on success; it reports the task's key to the listener held
 * by the callback, which may differ from the task's own listener field.
 */
package com.dalrinor.file.task.upload.impl;

import com.dalrinor.file.task.FileBaseTask;

class OssSuccessRunnable implements Runnable{
    final OssResultCallback callback;
    OssSuccessRunnable(OssResultCallback callback) {
        this.callback = callback;
    }
    @Override
    public void run() {
        FileBaseTask.UpLoadListener listener = this.callback.listener;
        if(listener!=null) {
            listener.onSuccess(this.callback.task.getKey());
        }
    }
}
