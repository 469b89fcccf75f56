/*
 * Handles the reply to a request from ServiceOrderRefundDetailActivity whose success toast says
 * the order refund was deleted. The loading indicator is hidden either way; success closes the
 * detail screen, and failure keeps it open and shows the message.
 */
package com.dalrinor.crm2.service.controller.activity;

import com.dalrinor.crm2.sale.utils.callback.DataCallback;
import com.dalrinor.foundation.utils.ToastUtils;

class ApprovalTypeSearchWatcher extends DataCallback {
    final ServiceOrderRefundDetailActivity activity;

    ApprovalTypeSearchWatcher(ServiceOrderRefundDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object result) {
        activity.dismissLoading();
        ToastUtils.showToast("订单退款删除成功");
        activity.finish();
    }

    @Override
    public void onFail(String message) {
        super.onFail(message);
        activity.dismissLoading();
        ToastUtils.showToast(message);
    }
}
