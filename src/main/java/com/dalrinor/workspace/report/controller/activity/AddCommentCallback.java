/*
 * Handles the server reply to a posted report comment: on success it starts a comment-increment
 * fetch through ReportManager, and on failure it shows the server's message as a toast.
 */
package com.dalrinor.workspace.report.controller.activity;

import com.dalrinor.common.interfaces.HttpInterface;
import com.dalrinor.foundation.utils.ToastUtils;
import com.dalrinor.workspace.report.ReportManager;
import com.dalrinor.workspace.report.model.response.WorkReportDetailAddCommentResoponse;

class AddCommentCallback implements HttpInterface<WorkReportDetailAddCommentResoponse> {

    final WorkReportDetailActivity activity;
    final long toUid;

    AddCommentCallback(WorkReportDetailActivity activity, long toUid) {
        this.activity = activity;
        this.toUid = toUid;
    }

    @Override
    public void onSuccess(WorkReportDetailAddCommentResoponse workReportDetailAddCommentResoponse) {
        // Passes the uid this callback was built with, which is the reply target given to
        // submitComment. The response body is not read.
        ReportManager.getInstance().getReportCommentIncreament(toUid);
    }

    @Override
    public void onFail(String s) {
        ToastUtils.showToast(s);
    }
}
