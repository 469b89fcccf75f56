/*
 * Runnable that calls loadByType(true) on the activity reached through the restore callback's
 * parent, posted after a restore succeeds.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

class ApprovalRefreshRunnable implements Runnable {
    final RecycleRestoreCallback callback;

    ApprovalRefreshRunnable(RecycleRestoreCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.parent.activity.loadByType(true);
    }
}
