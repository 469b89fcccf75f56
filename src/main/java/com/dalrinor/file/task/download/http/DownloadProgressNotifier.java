/*
 * Carries one progress reading onto the handler thread and passes it to the progress callback, if
 * one is set.
 */
package com.dalrinor.file.task.download.http;

import com.dalrinor.file.task.FileBaseTask;

class DownloadProgressNotifier implements Runnable {

    final DownloadProgressListener listener;
    final long totalBytes;
    final long bytesDone;
    final boolean finished;

    /**
     * The two counts reach onProgress in the same order they are passed here: the first count
     * given to this constructor comes first.
     */
    DownloadProgressNotifier(DownloadProgressListener listener, long bytesDone, long totalBytes, boolean finished) {
        this.listener = listener;
        this.bytesDone = bytesDone;
        this.totalBytes = totalBytes;
        this.finished = finished;
    }

    @Override
    public void run() {
        FileBaseTask.UpLoadProgress uploadProgress = this.listener.progress;
        if (uploadProgress != null) {
            uploadProgress.onProgress(bytesDone,totalBytes,finished);
        }
    }
}
