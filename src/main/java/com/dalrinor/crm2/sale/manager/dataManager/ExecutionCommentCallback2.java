/*
 * Handles the reply to a comment posted on a business-chance relation. A successful response is
 * not handled here: it is queued on the manager's singleThread executor as a CommentUpdateTask,
 * which is given this callback so it can reach the relation id and the caller. A failed response
 * shows the server message as a toast and passes the same message to onFail.
 */
package com.dalrinor.crm2.sale.manager.dataManager;

import com.dalrinor.common.http.HttpCallBack;
import com.dalrinor.common.http.HttpResponse;
import com.dalrinor.crm2.sale.model.db.bean.DBExecutionComment;
import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;
import com.dalrinor.foundation.utils.ToastUtils;

import okhttp3.Call;

class ExecutionCommentCallback2 extends HttpCallBack<HttpResponse<DBExecutionComment>> {
    final ExecutionDataManager manager;
    final long executiveId;
    final ResultCallBack callback;

    /**
     * When built by doBizChanceComment, executive_id receives the relation id, and the update task
     * reads it from here.
     */
    ExecutionCommentCallback2(ExecutionDataManager executionDataManager, long executive_id, ResultCallBack<DBExecutionComment> resultCallBack) {

        this.executiveId = executive_id;
        this.manager = executionDataManager;
        this.callback = resultCallBack;
    }

    @Override
    public void onError(Call call, final Exception e) {
        if (callback != null) callback.onFail(e.getMessage());
    }

    @Override
    public void onResponse(HttpResponse<DBExecutionComment> response) {
        if (response.isSuccess()) {
            manager.singleThread.submit(new CommentUpdateTask(this, response));
        } else {
            ToastUtils.showToast(response.getMsg());
            if (callback != null) {
                callback.onFail(response.getMsg());
            }
        }
    }
}
