/*
 * Reports the outcome of the add-remind request sent by RemindCommitListener as a toast: a fixed
 * success message (提醒成功) on success, or the failure message otherwise. The response body is not
 * read.
 */
package com.dalrinor.workspace.report.controller.adapter;

import com.dalrinor.common.http.HttpResponse;
import com.dalrinor.common.interfaces.HttpInterface;
import com.dalrinor.foundation.utils.ToastUtils;
import com.dalrinor.common.http.response.workreport.report.WorkReportCreateResponse;

class RemindCallback implements HttpInterface<HttpResponse<WorkReportCreateResponse>> {
    final RemindCommitListener commitListener;

    RemindCallback(RemindCommitListener remindCommitListener) {
        this.commitListener = remindCommitListener;
    }

    public void onSuccess(HttpResponse<WorkReportCreateResponse> data) {
        ToastUtils.showToast("提醒成功");
    }

    public void onFail(String message) {
        ToastUtils.showToast(message);
    }
}
