/*
 * Handles the create-report HTTP reply for ReportCreateActivity. The loading indicator is
 * dismissed on every outcome, and only a successful response discards the saved draft and closes
 * the screen.
 */
package com.dalrinor.workspace.report.controller.activity;

import com.dalrinor.common.http.HttpResponse;
import com.dalrinor.common.interfaces.HttpInterface;
import com.dalrinor.foundation.utils.ToastUtils;
import com.dalrinor.common.http.response.workreport.report.WorkReportCreateResponse;

class SubmitResponseCallback implements HttpInterface<HttpResponse<WorkReportCreateResponse>> {
    final ReportCreateActivity activity;

    SubmitResponseCallback(ReportCreateActivity reportCreateActivity) {
        activity = reportCreateActivity;
    }

    @Override
    public void onSuccess(HttpResponse<WorkReportCreateResponse> result) {
        activity.dismissLoading();
        if (result.isSuccess()) {
            activity.getFormFragment().discardDraft();
            ToastUtils.showToast("提交成功");
            activity.finish();
        } else {
            // A server-side failure keeps the screen and draft open and shows the server's
            // message.
            ToastUtils.showToast(result.getMsg());
        }
    }

    @Override
    public void onFail(String error) {
        activity.dismissLoading();
        ToastUtils.showToast(error);
    }
}
