/*
 * Runnable holding an ExecutionCommentCallback2 and its reply. It stores the returned
 * DBExecutionComment with insertOrReplace, which replaces any row with the same key, and only then
 * posts CommentEditSuccessRunnable to the handler for cache clean-up and caller notification.
 */
package com.dalrinor.crm2.sale.manager.dataManager;

import com.dalrinor.common.http.HttpResponse;
import com.dalrinor.crm2.sale.model.db.bean.DBExecutionComment;

class CommentUpdateTask implements Runnable {
    final ExecutionCommentCallback2 manager;
    final HttpResponse response;

    CommentUpdateTask(ExecutionCommentCallback2 manager, HttpResponse response) {
        this.manager = manager;
        this.response = response;
    }

    @Override
    public void run() {
        manager.manager.getDaoSession().getDBExecutionCommentDao()
                .insertOrReplace((DBExecutionComment) response.getData());
        manager.manager.handler.post(new CommentEditSuccessRunnable(this));
    }
}
