/*
 * Reports revoking an order's approval from the order detail screen; both outcomes dismiss loading
 * and toast, and the screen stays open after success because finish is not called.
 */
package com.dalrinor.crm2.service.controller.activity;

import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;
import com.dalrinor.foundation.utils.ToastUtils;

class ServiceOrderRevokeApprovalCallback extends ResultCallBack {

    final ServiceOrderDetailActivity activity;

    ServiceOrderRevokeApprovalCallback(ServiceOrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFail(String errorMessage) {
        super.onFail(errorMessage);
        activity.dismissLoading();
        ToastUtils.showToast(errorMessage);
    }

    @Override
    public void onSuccess(Object o) {
        activity.dismissLoading();
        ToastUtils.showToast("订单审批撤销成功");
    }
}
