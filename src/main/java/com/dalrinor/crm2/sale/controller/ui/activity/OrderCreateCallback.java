/*
 * Finishes an order creation request. Both outcomes hide loading, notify the approval data manager
 * and show a toast. Only success also closes the creation screen.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;
import com.dalrinor.foundation.utils.ToastUtils;
import com.dalrinor.workspace.oa.model.ApprovalDataManager;

/**
 * Declared with the raw ResultCallBack type, so onSuccess receives a plain Object, which it does
 * not read.
 */
class OrderCreateCallback extends ResultCallBack {
    final OrderCreateActivity activity;

    OrderCreateCallback(OrderCreateActivity orderCreateActivity) {
        this.activity = orderCreateActivity;
    }

    @Override
    public void onFail(String errMsg) {
        this.activity.dismissLoading();
        ApprovalDataManager.getInstance().notifyToApproval();
        ToastUtils.showToast(errMsg);
    }

    @Override
    public void onSuccess(Object o) {
        this.activity.dismissLoading();
        ToastUtils.showToast("订单创建成功");
        ApprovalDataManager.getInstance().notifyToApproval();
        // Closing the screen happens only after the toast and approval notice.
        this.activity.finish();
    }
}
