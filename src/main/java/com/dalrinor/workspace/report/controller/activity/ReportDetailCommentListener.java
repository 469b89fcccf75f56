/*
 * Takes a page of comments read from local storage for the report detail screen and updates the
 * comment adapter's load-more state.
 */
package com.dalrinor.workspace.report.controller.activity;

import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.database.callback.DatabaseCallbackUtils;
import com.dalrinor.workspace.report.model.db.bean.DBWorkDetailComment;

import java.util.List;

class ReportDetailCommentListener implements DMListener<List<DBWorkDetailComment>> {
    final WorkReportDetailActivity activity;

    ReportDetailCommentListener(WorkReportDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinish(List<DBWorkDetailComment> resComment) {
            // An empty page ends load-more with true passed to loadMoreEnd, so no more comments
            // are requested; a non-empty page is shown with 1 as the second argument.
            if (resComment.size() == 0) {
                activity.commentAdapter.loadMoreEnd(true);
            } else {
                activity.commentAdapter.loadMoreComplete();
                activity.showComments(resComment, 1);
            }
    }

    @Override
    public void onError(String error) {
        DatabaseCallbackUtils.notifyError(this, error);
    }
}
