/*
 * Background step of adding a comment, submitted by ExecutionCommentCallback to the data manager's
 * singleThread. It writes the returned DBExecutionComment with insertOrReplace and then posts
 * CommentAddSuccessRunnable to the handler. Because of that order, cache clean-up and caller
 * notification come after the write.
 */
package com.dalrinor.crm2.sale.manager.dataManager;

import com.dalrinor.common.http.HttpResponse;
import com.dalrinor.crm2.sale.model.db.bean.DBExecutionComment;

class CommentInsertTask implements Runnable {

    final ExecutionCommentCallback manager;
    final HttpResponse response;

    CommentInsertTask(ExecutionCommentCallback manager, HttpResponse response) {
        this.manager = manager;
        this.response = response;
    }

    @Override
    public void run() {
        manager.manager.getDaoSession().getDBExecutionCommentDao()
                .insertOrReplace((DBExecutionComment) response.getData());
        manager.manager.handler.post(new CommentAddSuccessRunnable(this));
    }
}
