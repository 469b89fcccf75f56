/*
 * Handles withdrawing a refund approval from the refund detail screen. Both outcomes hide loading
 * and show a toast: the error text on failure and a fixed text on success. Only success closes the
 * screen.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;
import com.dalrinor.foundation.utils.ToastUtils;

class RefundApprovalCancelCallback extends ResultCallBack {
    final OrderRefundDetailActivity activity;

    RefundApprovalCancelCallback(OrderRefundDetailActivity orderRefundDetailActivity) {
        this.activity = orderRefundDetailActivity;
    }

    @Override
    public void onFail(String errMsg) {
        super.onFail(errMsg);
        this.activity.dismissLoading();
        ToastUtils.showToast(errMsg);
    }

    @Override
    public void onSuccess(Object o) {
        this.activity.dismissLoading();
        ToastUtils.showToast("审批撤销成功");
        // After a failure the screen stays open, so the user can try again.
        this.activity.finish();
    }
}
