/*
 * Adapts a file task's upload callbacks to the download task's DMListener: success passes the
 * result string to onFinish, and an error calls onFinish with null, which AudioDownloadListener
 * treats as a failure. A null listener ignores both.
 */
package com.dalrinor.workspace.card.controller.type.chat;

import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.file.task.FileBaseTask;

class UploadResultListener implements FileBaseTask.UpLoadListener {
    final AudioFileDownloadTask task;

    UploadResultListener(AudioFileDownloadTask audioFileDownloadTask) {
        this.task = audioFileDownloadTask;
    }

    @Override
    public void onError(String str) {
        if (this.task.listener != null) {
            this.task.listener.onFinish(null);
        }
    }

    @Override
    public void onSuccess(String str) {
        if (this.task.listener != null) {
            this.task.listener.onFinish(str);
        }
    }
}
