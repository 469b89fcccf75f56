/*
 * Main-thread step of postError that finalizes the task's state and reports the message to its
 * listener.
 */
package com.dalrinor.file.task;

class TaskErrorRunnable implements Runnable {

    final FileBaseTask task;
    final String message;

    TaskErrorRunnable(FileBaseTask task, String msg) {
        this.task = task;
        this.message = msg;
    }

    @Override
    public void run() {
        // A cancelled task stays CANCEL; any other state becomes FAILED.
        if (task.state != FileBaseTask.FileTaskState.FILE_TASK_STATE_CANCEL) {
            task.setState(FileBaseTask.FileTaskState.FILE_TASK_STATE_FAILED);
        }

        // With no listener, task.error stays unset.
        if (task.listener != null) {
            task.error = new Error(message);
            task.listener.onError(this.message);
        }
    }
}
