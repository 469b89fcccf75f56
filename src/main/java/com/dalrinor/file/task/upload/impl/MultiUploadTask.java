/*
 * Runs a list of UploadTasks as one batch on a private single-thread executor, one at a time in
 * list order. start submits execute, which attaches a SemaphoreListener to each sub-task, starts
 * it and blocks until that listener releases a permit. A failure or cancel stops the loop and
 * copies the sub-task's error. The outcome is posted to the handler as an ErrorNotifier or a
 * SuccessNotifier, or as a CompleteNotifier for an empty list.
 */
package com.dalrinor.file.task.upload.impl;

import com.dalrinor.file.task.FileBaseTask;
import com.dalrinor.file.task.upload.UploadTask;
import com.dalrinor.file.utils.FileUtils;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Semaphore;

public class MultiUploadTask extends UploadTask {

    private ExecutorService executor;
    public ArrayList<UploadTask> tasks;

    public MultiUploadTask(ArrayList<UploadTask> tasks) {
        executor = Executors.newSingleThreadExecutor();
        for (UploadTask task : tasks) {
            // Each sub-task's key is recomputed from its own file path here.
            task.setKey(FileUtils.getFileMd5(task.getFilePath()));
        }
        this.tasks = tasks;
    }

    // Runs the sub-tasks one after another, waiting on the semaphore until each one reports back.
    final void execute() {
        setState(FileBaseTask.FileTaskState.FILE_TASK_STATE_EXECUTING);
        int size = tasks.size();
        if (size > 0) {
            // The semaphore starts with zero permits, so each acquire waits until the current
            // sub-task reports back.
            Semaphore semaphore = new Semaphore(0);
            for (UploadTask task : tasks) {
                if (getState() == FileBaseTask.FileTaskState.FILE_TASK_STATE_CANCEL) {
                    break;
                }
                // This replaces any listener the caller set on the sub-task.
                task.listener = new SemaphoreListener(this, semaphore);
                task.progressListener = new ProgressListener2(this);
                task.start();
                try {
                    semaphore.acquire();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                if (getState() == FileBaseTask.FileTaskState.FILE_TASK_STATE_FAILED || getState() == FileBaseTask.FileTaskState.FILE_TASK_STATE_CANCEL) {
                    this.error = task.error;
                    break;
                }
            }

            if (getState()==FileBaseTask.FileTaskState.FILE_TASK_STATE_FAILED || getState()==FileBaseTask.FileTaskState.FILE_TASK_STATE_CANCEL) {
                this.handler.post(new ErrorNotifier(this));
            } else {
                setState(FileBaseTask.FileTaskState.FILE_TASK_STATE_SUCCESS);
                this.handler.post(new SuccessNotifier(this));
            }
        } else {
            setState(FileBaseTask.FileTaskState.FILE_TASK_STATE_SUCCESS);
            this.handler.post(new CompleteNotifier(this));
        }
    }

    @Override
    public void start() {
        // A batch cancelled before start never reaches the executor.
        if (getState() == FileBaseTask.FileTaskState.FILE_TASK_STATE_CANCEL) {
            this.handler.post(new FailureNotifier(this));
        } else {
            submitTask();
        }
    }

    protected void submitTask() {
        executor.submit(new ExecuteRunnable(this));
    }


}
