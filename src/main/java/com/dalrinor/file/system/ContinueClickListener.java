/*
 * Handles the second button of the mobile-network warning dialog: it closes the dialog and starts
 * the waiting task.
 */
package com.dalrinor.file.system;

class ContinueClickListener implements com.flyco.dialog.listener.OnBtnClickL {

    final com.flyco.dialog.widget.NormalDialog dialog;
    final NetworkWarningRunnable runnable;

    ContinueClickListener(NetworkWarningRunnable runnable, com.flyco.dialog.widget.NormalDialog dialog) {
        this.runnable = runnable;
        this.dialog = dialog;
    }

    @Override
    public void onBtnClick() {
        // Granting mobile data here lets later tasks start without the dialog, until startTask
        // sees network type 1 again and resets it.
        runnable.queue.flowPower = FileTaskQueue.FlowPowers.FlowPowerAllow4G;
        dialog.dismiss();
        runnable.task.start();
    }
}
