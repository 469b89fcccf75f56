/*
 * Handles the result of saving a refund edit. Both outcomes hide loading, show a toast and call
 * notifyToApproval on the approval data manager. Only success finishes the screen.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;
import com.dalrinor.foundation.utils.ToastUtils;
import com.dalrinor.workspace.oa.model.ApprovalDataManager;

class OrderRefundUpdateCallback extends ResultCallBack {
    final OrderRefundEditActivity activity;

    OrderRefundUpdateCallback(OrderRefundEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFail(String message) {
        activity.dismissLoading();
        ToastUtils.showToast(message);
        ApprovalDataManager.getInstance().notifyToApproval();
    }

    @Override
    public void onSuccess(Object object) {
        activity.dismissLoading();
        ToastUtils.showToast("订单退款更新成功");
        ApprovalDataManager.getInstance().notifyToApproval();
        activity.finish();
    }
}
