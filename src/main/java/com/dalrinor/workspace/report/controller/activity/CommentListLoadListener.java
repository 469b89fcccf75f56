/*
 * Receives the first page of stored report comments and hands it to the detail activity as a
 * replacing load; database errors go to the shared error notifier.
 */
package com.dalrinor.workspace.report.controller.activity;

import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.database.callback.DatabaseCallbackUtils;
import com.dalrinor.workspace.report.model.db.bean.DBWorkDetailComment;

import java.util.List;

class CommentListLoadListener implements DMListener<List<DBWorkDetailComment>> {

    final WorkReportDetailActivity activity;

    CommentListLoadListener(WorkReportDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinish(List<DBWorkDetailComment> commentList) {
        // Type 0 makes showComments replace the adapter's rows instead of appending. An empty list
        // leaves the current rows in place.
        activity.showComments(commentList, 0);
    }

    @Override
    public void onError(String errorInfo) {
        DatabaseCallbackUtils.notifyError(this, errorInfo);
    }
}
