/*
 * Loads one execution record by id and posts it, with this runnable, to the execution manager's
 * handler as an ExecutionResultTask. The database read happens on whichever thread runs this, and
 * delivery happens on the handler's thread.
 */
package com.dalrinor.crm2.sale.manager.dataManager;

import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.crm2.sale.model.db.bean.DBExecution;

class ExecutionLoadRunnable implements Runnable {
  final ExecutionDataManager executionManager;
  final long executionId;
  final DMListener listener;

  ExecutionLoadRunnable(ExecutionDataManager executionManager, long executionId, DMListener listener) {
    this.executionManager = executionManager;
    this.executionId = executionId;
    this.listener = listener;
  }

  @Override
  public void run() {
    // Read before posting, so the handler thread does no database work.
    DBExecution execution = this.executionManager.getExecutionFromDB(this.executionId);
    executionManager.handler.post(new ExecutionResultTask(this, execution));
  }
}
