/*
 * Runnable that carries one progress event from OssProgressCallback to the handler's thread and
 * hands the sizes and finished flag to the callback's listener.
 */
package com.dalrinor.file.task.upload.impl;

import com.dalrinor.file.task.FileBaseTask;

class ProgressNotifier implements Runnable {
    final OssProgressCallback callback;
    final long currentSize;
    final long totalSize;
    final boolean finished;

    ProgressNotifier(OssProgressCallback callback, long currentSize, long totalSize, boolean finished) {
        this.callback = callback;
        this.currentSize = currentSize;
        this.totalSize = totalSize;
        this.finished = finished;
    }

    @Override
    public void run() {
        // The values were captured when the event arrived, so later events cannot change them.
        FileBaseTask.UpLoadProgress listener = this.callback.listener;
        if (listener != null) {
            listener.onProgress(this.currentSize, this.totalSize, this.finished);
        }
    }
}
