/*
 * Runs on the manager's handler after a praise toggle is saved: drops the execution's entry from
 * praiseCache, then returns the praise object to the optional callback.
 */
package com.dalrinor.crm2.sale.manager.dataManager;

class PraiseToggleDoneTask implements Runnable {
    final ExecutionPraiseToggleTask task;

    PraiseToggleDoneTask(ExecutionPraiseToggleTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        this.task.manager.praiseCache.remove(this.task.executiveId);
        if (this.task.callback != null) {
            this.task.callback.onSuccess(this.task.praise);
        }
    }
}
