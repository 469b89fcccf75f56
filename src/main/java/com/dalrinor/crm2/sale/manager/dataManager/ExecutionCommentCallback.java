/*
 * Handles the reply to adding a comment on an execution record. A successful reply is not reported
 * directly. Instead it is queued as a CommentInsertTask on the data manager's singleThread, which
 * saves the comment and then notifies the caller on the handler. A failed reply shows the server
 * message as a toast and reports it to the optional callback. An exception only reports its
 * message.
 */
package com.dalrinor.crm2.sale.manager.dataManager;

import com.dalrinor.common.http.HttpCallBack;
import com.dalrinor.common.http.HttpResponse;
import com.dalrinor.crm2.sale.model.db.bean.DBExecutionComment;
import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;
import com.dalrinor.foundation.utils.ToastUtils;

import okhttp3.Call;

class ExecutionCommentCallback extends HttpCallBack<HttpResponse<DBExecutionComment>>{
    final ExecutionDataManager manager;
    final long commentId;
    final ResultCallBack callback;

    ExecutionCommentCallback(ExecutionDataManager manager, long commentId, ResultCallBack callback) {
        this.manager = manager;
        this.commentId = commentId;
        this.callback = callback;
    }

    @Override
    public void onError(Call call, Exception e) {
        if(callback != null){
            callback.onFail(e.getMessage());
        }
    }

    @Override
    public void onResponse(HttpResponse<DBExecutionComment> response) {
        if(response.isSuccess()){
            ((CrmDataManager)manager).singleThread.submit(new CommentInsertTask(this,response));
        }else{
            ToastUtils.showToast(response.getMsg());
            if(callback != null){
                callback.onFail(response.getMsg());
            }
        }
    }
}
