/*
 * Progress listener that MultiUploadTask attaches to each sub-task; onProgress does nothing, so
 * sub-task progress goes no further.
 */
package com.dalrinor.file.task.upload.impl;

import com.dalrinor.file.task.FileBaseTask;

class ProgressListener2 implements FileBaseTask.UpLoadProgress {
    final MultiUploadTask task;

    ProgressListener2(MultiUploadTask task) {
        this.task = task;
    }

    @Override
    public void onProgress(long currentSize, long totalSize, boolean isComplete) {

    }
}
