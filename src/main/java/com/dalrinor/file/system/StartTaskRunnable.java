/*
 * Executor job that hands one task to the queue's network check, so startTask runs off the main
 * thread.
 */
package com.dalrinor.file.system;

import com.dalrinor.file.task.FileBaseTask;

class StartTaskRunnable implements Runnable {

    final FileTaskQueue queue;
    final FileBaseTask task;

    StartTaskRunnable(FileTaskQueue queue, FileBaseTask task) {
        this.queue = queue;
        this.task = task;
    }

    @Override
    public void run() {
        queue.startTask(task);
    }
}
