/*
 * Runs on the manager's handler after CommentUpdateTask has saved an edited comment. It removes
 * the commentCache entry keyed by executiveId and passes the saved comment to the optional
 * callback.
 */
package com.dalrinor.crm2.sale.manager.dataManager;

import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;

class CommentEditSuccessRunnable implements Runnable {
    final CommentUpdateTask task;

    CommentEditSuccessRunnable(CommentUpdateTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.manager.manager.commentCache.remove(task.manager.executiveId);
        ResultCallBack callback = task.manager.callback;
        if (callback != null) {
            callback.onSuccess(task.response.getData());
        }
    }
}
