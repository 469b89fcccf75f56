/*
 * Completes saving an edited order invoice: both outcomes dismiss loading, toast a message and
 * call ApprovalDataManager.notifyToApproval, and only a success finishes the activity. Base
 * failure handling is not invoked.
 */
package com.dalrinor.crm2.service.controller.activity;

import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;
import com.dalrinor.foundation.utils.ToastUtils;
import com.dalrinor.workspace.oa.model.ApprovalDataManager;

class ServiceOrderInvoiceEditSaveCallback extends ResultCallBack {

    final ServiceOrderInvoiceEditActivity activity;

    ServiceOrderInvoiceEditSaveCallback(ServiceOrderInvoiceEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFail(String errorMessage) {
        activity.dismissLoading();
        ToastUtils.showToast(errorMessage);
        // On failure the notification follows the toast; on success it comes between the toast and
        // finish.
        ApprovalDataManager.getInstance().notifyToApproval();
    }

    @Override
    public void onSuccess(Object o) {
        activity.dismissLoading();
        ToastUtils.showToast("订单开票更新成功");
        ApprovalDataManager.getInstance().notifyToApproval();
        activity.finish();
    }
}
