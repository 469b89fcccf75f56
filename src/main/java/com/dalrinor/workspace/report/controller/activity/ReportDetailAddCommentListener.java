/*
 * After a comment is added on a report detail screen, reloads the like information and marks the
 * activity as loaded; on failure it hides the loading indicator and shows the error.
 */
package com.dalrinor.workspace.report.controller.activity;

import com.dalrinor.common.interfaces.HttpInterface;
import com.dalrinor.foundation.utils.ToastUtils;
import com.dalrinor.workspace.report.model.response.WorkReportDetailAddCommentResoponse;

class ReportDetailAddCommentListener implements HttpInterface<WorkReportDetailAddCommentResoponse> {
    final WorkReportDetailActivity activity;

    ReportDetailAddCommentListener(WorkReportDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(WorkReportDetailAddCommentResoponse resoponse) {
        // A new comment changes the detail's like and comment state, so the like info is requested
        // again from the server.
        activity.loadLikeInfo();
        activity.loaded = true;
    }

    /**
     * Hides the loading indicator before the toast, so the screen does not stay busy after a
     * failed comment.
     */
    @Override
    public void onFail(String errorMsg) {
        activity.dismissLoading();
        ToastUtils.showToast(errorMsg);
    }
}
