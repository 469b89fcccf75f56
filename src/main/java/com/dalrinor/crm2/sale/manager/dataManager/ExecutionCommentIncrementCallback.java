/*
 * Receives a page of execution comment changes. When the page carries a nonzero max_identity, it
 * passes the response and this callback to an ExecutionCommentIncrementTask on the execution
 * manager's single worker thread.
 */
package com.dalrinor.crm2.sale.manager.dataManager;

import com.dalrinor.common.http.HttpCallBack;
import com.dalrinor.common.http.HttpResponse;
import com.dalrinor.crm2.sale.model.bean.IncrementBean;
import com.dalrinor.crm2.sale.model.db.bean.DBExecutionComment;
import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;

class ExecutionCommentIncrementCallback
    extends HttpCallBack<HttpResponse<IncrementBean<DBExecutionComment>>> {
  final ExecutionDataManager executionManager;
  /**
   * Carried for the task, which is given this callback.
   */
  final String cacheKey;
  final ResultCallBack callback;

  ExecutionCommentIncrementCallback(ExecutionDataManager executionManager, String cacheKey, ResultCallBack callback) {
    this.executionManager = executionManager;
    this.cacheKey = cacheKey;
    this.callback = callback;
  }

  @Override
  public void onResponse(HttpResponse<IncrementBean<DBExecutionComment>> response) {
    // Missing data or a max_identity of 0 ends handling here without calling callback, so the
    // caller hears nothing in those cases; isSuccess is not checked.
    if (response.getData() == null) return;
    if (response.getData().max_identity == 0) return;
    ((CrmDataManager) this.executionManager)
        .singleThread.submit(new ExecutionCommentIncrementTask(this, response));
  }
}
