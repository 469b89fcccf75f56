/*
 * Handles the first button of the mobile-network warning dialog: it closes the dialog and cancels
 * the waiting task, whose error path then drops it from the queue.
 */
package com.dalrinor.file.system;

import com.dalrinor.file.task.FileBaseTask;

class CancelClickListener implements com.flyco.dialog.listener.OnBtnClickL {
    final com.flyco.dialog.widget.NormalDialog dialog;
    final NetworkWarningRunnable runnable;

    CancelClickListener(NetworkWarningRunnable runnable, com.flyco.dialog.widget.NormalDialog dialog) {
        this.runnable = runnable;
        this.dialog = dialog;
    }

    @Override
    public void onBtnClick() {
        dialog.dismiss();
        runnable.task.setState(FileBaseTask.FileTaskState.FILE_TASK_STATE_CANCEL);
        runnable.task.cancel();
    }
}
