/*
 * Handles the server reply to an agree request. On success, and only when the detail screen has
 * source type 1, it disables and greys the add-copy and agree controls and relabels agree as
 * agreed. It then loads the local approval record so ApprovalDbUpdateListener can mark it. Every
 * success, for any source type, starts an incremental approval sync. A failure shows the server
 * message as a toast.
 */
package com.dalrinor.workspace.oa.controller.activity;

import com.dalrinor.R;
import com.dalrinor.common.http.HttpResponse;
import com.dalrinor.common.interfaces.HttpInterface;
import com.dalrinor.foundation.utils.ToastUtils;
import com.dalrinor.workspace.oa.ApprovalManager;

class AgreeSuccessCallback implements HttpInterface<HttpResponse> {

    final AgreeDialogCallback parent;

    AgreeSuccessCallback(AgreeDialogCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onSuccess(HttpResponse result) {
        // The button changes and the local database update happen only for source type 1; other
        // source types go straight to the sync below.
        if (parent.parent.activity.sourceType == 1) {
            parent.parent.activity.addCopyView.setEnabled(false);
            parent.parent.activity.agreeView.setText("已同意");
            parent.parent.activity.agreeView.setEnabled(false);
            parent.parent.activity.addCopyView.setTextColor(parent.parent.activity.getResources().getColor(R.color.text_gray));
            parent.parent.activity.agreeView.setTextColor(parent.parent.activity.getResources().getColor(R.color.text_gray));
            parent.parent.activity.agreeView.setBackgroundResource(R.color.white);
            // The local record is looked up by the detail id, and ApprovalDbUpdateListener
            // receives it.
            ApprovalManager.getInstance().getDataManager().getApproval(parent.parent.activity.detailBean.getId(), new ApprovalDbUpdateListener(this));
        }
        // This runs on success for every source type, not only for source type 1.
        ApprovalManager.getInstance().getApprovalIncrement();
    }

    @Override
    public void onFail(String errMsg) {
        ToastUtils.showToast(errMsg);
    }
}
