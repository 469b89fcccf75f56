/*
 * Reports voiding an order refund from the refund detail screen: a failure runs base handling,
 * dismisses loading and shows the error, and a success dismisses loading, shows its fixed
 * confirmation and finishes.
 */
package com.dalrinor.crm2.service.controller.activity;

import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;
import com.dalrinor.foundation.utils.ToastUtils;

class ServiceOrderRefundAbandonCallback extends ResultCallBack {

    final ServiceOrderRefundDetailActivity activity;

    ServiceOrderRefundAbandonCallback(ServiceOrderRefundDetailActivity activity) {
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
        ToastUtils.showToast("订单开票作废成功");
        activity.finish();
    }
}
