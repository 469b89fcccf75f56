/*
 * Runnable that hands one DBExecution to the listener held by its ExecutionLoadRunnable; when
 * posted to a handler, onFinish runs on that handler's thread.
 */
package com.dalrinor.crm2.sale.manager.dataManager;

import com.dalrinor.crm2.sale.model.db.bean.DBExecution;

class ExecutionResultTask implements Runnable {
    final DBExecution execution;
    final ExecutionLoadRunnable loadRunnable;

    ExecutionResultTask(ExecutionLoadRunnable executionLoadRunnable, DBExecution execution) {
        this.loadRunnable = executionLoadRunnable;
        this.execution = execution;
    }

    @Override
    public void run() {
        this.loadRunnable.listener.onFinish(this.execution);
    }
}
