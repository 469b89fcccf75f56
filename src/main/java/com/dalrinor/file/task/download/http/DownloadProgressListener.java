/*
 * Receives raw progress from the HTTP client. Unless the task is cancelled, it posts each reading
 * to the task's handler and records the byte count that the completion check later compares
 * against.
 */
package com.dalrinor.file.task.download.http;

import com.dalrinor.file.task.FileBaseTask;
import com.dalrinor.im2.utils.tools.ProgressListener;

class DownloadProgressListener implements ProgressListener {

    final OkHttpDownloadTask task;
    final FileBaseTask.UpLoadProgress progress;

    DownloadProgressListener(OkHttpDownloadTask task, FileBaseTask.UpLoadProgress progress) {
        this.task = task;
        this.progress = progress;
    }

    @Override
    public void onProgress(long total, long sum, boolean isDone) {
        FileBaseTask.FileTaskState state = task.getState();
        if (state !=  FileBaseTask.FileTaskState.FILE_TASK_STATE_CANCEL){
            task.handler.post(new DownloadProgressNotifier(this,total,sum,isDone));
            // OkHttpDownloadCallback treats this value as the length the saved file must have.
            task.expectedSize = sum;
        }
    }
}
