/*
 * Fans a queued task's progress reports out to every progress callback registered for its key.
 * Unlike the listener dispatcher, it never removes the task.
 */
package com.dalrinor.file.system;

import com.dalrinor.file.task.FileBaseTask;

import java.util.ArrayList;
import java.util.List;

/** 任务进度报告dispatcher */
class ProgressDispatcher implements FileBaseTask.UpLoadProgress {

    final FileTaskQueue queue;
    final String key;

    ProgressDispatcher(FileTaskQueue queue, String key) {
        this.queue = queue;
        this.key = key;
    }

    @Override
    public void onProgress(long consumedSize, long totalSize, boolean reset) {
        List progressList = queue.progressListeners.get(key);
        if (progressList != null) {
            // A snapshot copy lets a callback register or unregister listeners while the loop
            // runs.
            progressList = new ArrayList<Object>(progressList);
            for (Object obj : progressList) {
                ((FileBaseTask.UpLoadProgress) obj).onProgress(consumedSize, totalSize, reset);
            }
        }
    }
}
