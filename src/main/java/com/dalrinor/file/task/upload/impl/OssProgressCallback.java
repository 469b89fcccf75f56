/*
 * Receives progress from the OSS SDK for a put request, logs it, and posts a ProgressNotifier to
 * the task's handler so the given progress listener is called there.
 */
package com.dalrinor.file.task.upload.impl;

import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.dalrinor.file.task.FileBaseTask;
import app.log.LogUtil2;

class OssProgressCallback implements OSSProgressCallback<PutObjectRequest> {
    final OssUploadTask task;
    final FileBaseTask.UpLoadProgress listener;

    OssProgressCallback(OssUploadTask task, FileBaseTask.UpLoadProgress listener) {
        this.task = task;
        this.listener = listener;
    }

    @Override
    public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
        // Once the task is cancelled, progress events are dropped.
        if (this.task.getState() != FileBaseTask.FileTaskState.FILE_TASK_STATE_CANCEL) {
            // Example: 1024 of 1024 bytes gives true; 512 of 1024 gives false.
            boolean finished = currentSize == totalSize;
            LogUtil2.logError("currentSize ===> " + currentSize+"  totalSize ===》"+totalSize);
            LogUtil2.logError("是否上传完成 ===> " + finished);
            this.task.handler.post(new ProgressNotifier(this, currentSize, totalSize, finished));
        }
    }
}
