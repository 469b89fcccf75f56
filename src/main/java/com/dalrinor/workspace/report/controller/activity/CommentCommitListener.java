/*
 * Forwards each comment committed in the bottom edit dialog, with its reply-target uid and text,
 * to WorkReportDetailActivity.submitComment, which posts it for the loaded report.
 */
package com.dalrinor.workspace.report.controller.activity;

import com.dalrinor.common.comment.EditBottomDialog;

class CommentCommitListener implements EditBottomDialog.OnCommentCommitListener {

    final WorkReportDetailActivity activity;

    CommentCommitListener(WorkReportDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCommit(long toUid, String content) {
        activity.submitComment(toUid, content);
    }
}
