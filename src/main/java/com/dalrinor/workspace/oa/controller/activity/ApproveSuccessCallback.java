/*
 * Handles the server reply to a reject request sent by RejectDialogCallback. On success with
 * source type 1, it loads the local record by detail id and passes it to ApprovalStatusListener.
 * It then starts an incremental sync for every source type. A failure shows a toast; unlike the
 * agree path, no controls are changed.
 */
package com.dalrinor.workspace.oa.controller.activity;

import com.dalrinor.common.http.HttpResponse;
import com.dalrinor.common.interfaces.HttpInterface;
import com.dalrinor.foundation.utils.ToastUtils;
import com.dalrinor.workspace.oa.ApprovalManager;

class ApproveSuccessCallback implements HttpInterface<HttpResponse> {

    final RejectDialogCallback parent;

    ApproveSuccessCallback(RejectDialogCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onSuccess(HttpResponse result) {
        if (parent.parent.activity.sourceType == 1) {
            // Only source type 1 touches the local database; the sync below runs for all source
            // types.
            ApprovalManager.getInstance().getDataManager().getApproval(parent.parent.activity.detailBean.getId(), new ApprovalStatusListener(this));
        }
        ApprovalManager.getInstance().getApprovalIncrement();
    }

    @Override
    public void onFail(String errMsg) {
        ToastUtils.showToast(errMsg);
    }
}
