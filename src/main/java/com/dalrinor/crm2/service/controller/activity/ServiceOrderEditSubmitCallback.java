/*
 * Handles submitting an edited order: both outcomes call ApprovalDataManager.notifyToApproval, a
 * failure only adds the error toast, and a success confirms and finishes; no loading indicator is
 * dismissed here.
 */
package com.dalrinor.crm2.service.controller.activity;

import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;
import com.dalrinor.foundation.utils.ToastUtils;
import com.dalrinor.workspace.oa.model.ApprovalDataManager;

class ServiceOrderEditSubmitCallback extends ResultCallBack {

    final ServiceOrderEditActivity activity;

    ServiceOrderEditSubmitCallback(ServiceOrderEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFail(String errorMessage) {
        // The approval notification is sent even when the submit fails.
        ApprovalDataManager.getInstance().notifyToApproval();
        ToastUtils.showToast(errorMessage);
    }

    @Override
    public void onSuccess(Object o) {
        ToastUtils.showToast("订单提交成功");
        ApprovalDataManager.getInstance().notifyToApproval();
        activity.finish();
    }
}
