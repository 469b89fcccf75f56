package com.dalrinor.crm2.sale.manager.dataManager;

import java.util.List;

/**
 * Caches the loaded comments and delivers them to the callback.
 */
class CommentListNotifier implements Runnable {

    final CommentLoadTask task;
    final List comments;

    CommentListNotifier(CommentLoadTask task, List comments) {
        this.task = task;
        this.comments = comments;
    }

    @Override
    public void run() {
        // The cache is filled before the callback, so code in onSuccess already sees the entry.
        task.manager.commentCache.put(task.relationId, comments);
        task.callback.onSuccess(comments);
    }
}
