/*
 * Handles the reply to updating an order refund from ServiceOrderRefundEditActivity. Both paths
 * hide loading, show a toast and call ApprovalDataManager.notifyToApproval, so that notification
 * is sent even when the update failed. Only success closes the edit screen.
 */
package com.dalrinor.crm2.service.controller.activity;

import com.dalrinor.crm2.sale.utils.callback.DataCallback;
import com.dalrinor.foundation.utils.ToastUtils;
import com.dalrinor.workspace.oa.model.ApprovalDataManager;

class RefundEditCallback extends DataCallback {
    final ServiceOrderRefundEditActivity activity;

    RefundEditCallback(ServiceOrderRefundEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object result) {
        activity.dismissLoading();
        ToastUtils.showToast("订单退款更新成功");
        ApprovalDataManager.getInstance().notifyToApproval();
        activity.finish();
    }

    @Override
    public void onFail(String message) {
        activity.dismissLoading();
        ToastUtils.showToast(message);
        ApprovalDataManager.getInstance().notifyToApproval();
    }
}
