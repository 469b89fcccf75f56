/*
 * Runs on the manager's handler after CommentInsertTask has saved a new comment. It drops the
 * commentCache entry keyed by commentId and passes the saved comment to the optional callback.
 */
package com.dalrinor.crm2.sale.manager.dataManager;

import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;

class CommentAddSuccessRunnable implements Runnable {
    final CommentInsertTask task;

    CommentAddSuccessRunnable(CommentInsertTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.manager.manager.commentCache.remove(task.manager.commentId);
        ResultCallBack callback = task.manager.callback;
        if (callback != null) {
            callback.onSuccess(task.response.getData());
        }
    }
}
