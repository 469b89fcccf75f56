/*
 * Handles the read-detail response for ReportReadDetailActivity: code 0 with data goes to
 * bindReadList, while any other code or a request failure toasts the message and dismisses
 * loading.
 */
package com.dalrinor.workspace.report.controller.activity;

import com.dalrinor.common.http.HttpResponse;
import com.dalrinor.common.interfaces.HttpInterface;
import com.dalrinor.foundation.utils.ToastUtils;
import com.dalrinor.workspace.report.model.response.CommentReadBean;

class ReportReadDetailCallback implements HttpInterface<HttpResponse<CommentReadBean>> {
    final ReportReadDetailActivity readDetailActivity;

    ReportReadDetailCallback(ReportReadDetailActivity reportReadDetailActivity) {
        this.readDetailActivity = reportReadDetailActivity;
    }

    @Override
    public void onSuccess(HttpResponse<CommentReadBean> result) {
        // On code 0 this callback does not call dismissLoading, and a null data payload is
        // ignored.
        if (result.getCode() == 0) {
            if (result.getData() != null) {
                this.readDetailActivity.bindReadList(result.getData());
            }
        } else {
            ToastUtils.showToast(result.getMsg());
            this.readDetailActivity.dismissLoading();
        }
    }

    @Override
    public void onFail(String msg) {
        ToastUtils.showToast(msg);
        this.readDetailActivity.dismissLoading();
    }
}
