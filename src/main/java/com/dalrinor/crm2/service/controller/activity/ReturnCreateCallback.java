/*
 * Handles the result of creating an order return. Both outcomes notify the approval data manager.
 * A failure toasts the message. Success toasts a confirmation and finishes the activity.
 */
package com.dalrinor.crm2.service.controller.activity;

import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;
import com.dalrinor.foundation.utils.ToastUtils;
import com.dalrinor.workspace.oa.model.ApprovalDataManager;

class ReturnCreateCallback extends ResultCallBack {
    final ServiceOrderReturnCreateActivity activity;

    ReturnCreateCallback(ServiceOrderReturnCreateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFail(String errorMessage) {
        // The approval notification fires on failure as well as on success.
        ApprovalDataManager.getInstance().notifyToApproval();
        ToastUtils.showToast(errorMessage);
    }

    @Override
    public void onSuccess(Object o) {
        ToastUtils.showToast("退单创建成功");
        ApprovalDataManager.getInstance().notifyToApproval();
        activity.finish();
    }
}
