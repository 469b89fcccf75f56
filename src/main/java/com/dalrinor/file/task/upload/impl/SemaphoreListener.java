/*
 * Listener that MultiUploadTask puts on each sub-task to learn when it ends and to release the
 * semaphore that the batch is waiting on.
 */
package com.dalrinor.file.task.upload.impl;

import com.dalrinor.file.task.FileBaseTask;

import java.util.concurrent.Semaphore;

class SemaphoreListener implements FileBaseTask.UpLoadListener {
    final MultiUploadTask task;
    final Semaphore semaphore;
    SemaphoreListener(MultiUploadTask task, Semaphore semaphore) {
        this.task = task;
        this.semaphore = semaphore;
    }
    @Override
    public void onError(String errorMsg) {
        // A cancel already recorded stays as the state instead of failed.
        if (this.task.getState() != FileBaseTask.FileTaskState.FILE_TASK_STATE_CANCEL) {
            this.task.setState(FileBaseTask.FileTaskState.FILE_TASK_STATE_FAILED);
        }
        // The permit is released on both outcomes; without it, execute would block on acquire.
        this.semaphore.release();
    }

    @Override
    public void onSuccess(String fileName) {
        this.semaphore.release();
    }
}
