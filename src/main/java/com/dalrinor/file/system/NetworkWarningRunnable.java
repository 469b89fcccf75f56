/*
 * Runs on the main thread and asks the user whether a task that requires Wi-Fi may use mobile
 * data, through a two-button dialog whose listeners cancel or start it.
 */
package com.dalrinor.file.system;

import com.dalrinor.file.task.FileBaseTask;
import com.dalrinor.utils.CommonUtils;
import com.dalrinor.foundation.activitystack.ActivityStack;

class NetworkWarningRunnable implements Runnable {

    final FileTaskQueue queue;
    final FileBaseTask task;

    NetworkWarningRunnable(FileTaskQueue queue, FileBaseTask task) {
        this.queue = queue;
        this.task = task;
    }

    @Override
    public void run() {
        // With no activity on the stack there is nothing to show the dialog on, so the task starts
        // without asking.
        if (ActivityStack.getInstance().peek() != null) {
            com.flyco.dialog.widget.NormalDialog dialog = CommonUtils.showMessageDialog(ActivityStack.getInstance().peek(), "当前网络无Wi-Fi且有传输任务未完成，继续传输可能被运营商收取流量费用");
            dialog.setCanceledOnTouchOutside(false);
            dialog.btnText(new String[]{
                    "终止", "继续传输"
            });
            // Listener order matches the button text order: the first stops the task and the
            // second continues it.
            dialog.setOnBtnClickL(new com.flyco.dialog.listener.OnBtnClickL[]{
                    new CancelClickListener(this, dialog),
                    new ContinueClickListener(this, dialog)
            });
            dialog.show();

        } else {
            task.start();
        }
    }
}
