/*
 * Reports voiding an order from the order detail screen; both outcomes dismiss loading, and unlike
 * deletion the screen stays open after success, since finish is not called.
 */
package com.dalrinor.crm2.service.controller.activity;

import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;
import com.dalrinor.foundation.utils.ToastUtils;

class ServiceOrderAbandonCallback extends ResultCallBack {

    final ServiceOrderDetailActivity activity;

    ServiceOrderAbandonCallback(ServiceOrderDetailActivity activity) {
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
        ToastUtils.showToast("订单作废成功");
    }
}
